package com.soldetec.www.module_usering.bean;

import java.io.Serializable;

/**
 * Only the name and avatar have getters. Both start as empty strings. Serializable so that
 * CollectCourseData can parcel its teachers.
 */
public class CourseTeacherData implements Serializable {
    private Integer teacher_id = 0;
    private String teacher_name ="";
    private String avatar="";

    public  String getTeacherName(){
        return teacher_name;
    }

    public String getTeacherAvatar(){
        return avatar;
    }
}
