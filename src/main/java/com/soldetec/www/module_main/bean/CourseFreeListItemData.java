/*
 * One free-course group with an id, a title and its courses. getCourse returns the field
 * courseArr, whose name differs from the getter's.
 */
package com.soldetec.www.module_main.bean;

import java.util.List;

public class CourseFreeListItemData {
    private List<CourseItemListData> courseArr;
    private Integer id;
    private String title;

    public List<CourseItemListData> getCourse() {
        return courseArr;
    }

    public String getTitle() {
        return title;
    }

    public Integer getID() {
        return id;
    }

}
