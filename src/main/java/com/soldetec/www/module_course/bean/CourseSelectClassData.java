/*
 * Holds one selectable class as an id and a title, both strings and read only through getters.
 */
package com.soldetec.www.module_course.bean;

/**
 * 可选的一个班级：id 和名称。
 */
public class CourseSelectClassData {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

}
