/*
 * Plain holder of two int values, count and course_type; each stays 0 until its setter runs, and
 * the class has no parceling.
 */
package com.soldetec.www.module_main.bean;

public class KcbClassData {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    private int course_type;
    public int getCourse_type() {
        return course_type;
    }
    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

}
