/*
 * Course teacher entry whose initializers make the name and avatar getters return empty strings,
 * not null, by default.
 */
package com.soldetec.www.moduel_order.bean;

public class OrderCourseTeacher {

    private Integer     teacher_id       = 0;
    private String      teacher_name     = "";
    private String      avatar           = "";
    private Integer     type             = 0;

    public String getTeacherName() {
        return teacher_name;
    }

    public String getAvatar() {
        return avatar;
    }
}
