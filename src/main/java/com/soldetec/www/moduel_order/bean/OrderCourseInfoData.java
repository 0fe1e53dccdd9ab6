/*
 * Plain course-details record nested in order data, with its teachers held as OrderCourseTeacher
 * entries. Only the period count, the teacher list and the validity day have getters.
 */
package com.soldetec.www.moduel_order.bean;

import java.util.List;

public class OrderCourseInfoData {

    private String id;
    private String title;
    private String course_cover;
    private String course_classify_id;
    private String course_basis_id;
    private String course_type;
    private String chapter_count;
    private String price;
    private String sales_num;
    private String browse_num;
    private String collect_num;
    private String difficulty;
    private String type;
    /**
     * Initializers give periods_count "0", remain_valid_day an empty string and the two Integer
     * counters 0, so these read as defaults rather than null when nothing replaces them.
     * periods_start and periods_end have no initializer and start as null.
     */
    private String periods_count = "0";
    private Long periods_start;
    private Long periods_end;
    private String remain_valid_day = "";
    private Integer pull_off_time = 0;
    private Integer validity_day = 0;
    private List<OrderCourseTeacher> teachers;

    public String getPeriodsCount() {
        return periods_count;
    }

    public List<OrderCourseTeacher> getTeachers() {
        return teachers;
    }

    public Integer getValidityDay() { return validity_day; }
}
