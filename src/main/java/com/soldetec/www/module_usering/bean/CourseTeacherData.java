package com.soldetec.www.module_usering.bean;

/**
 * Only the name and avatar have getters. Both start as empty strings.
 */
public class CourseTeacherData {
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
