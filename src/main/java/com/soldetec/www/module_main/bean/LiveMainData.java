/*
 * Holds one day's label as a string with the lessons scheduled on it, both read through getters.
 */
package com.soldetec.www.module_main.bean;

import java.util.List;

/**
 * 直播列表里的一天。
 */
public class LiveMainData {

    private String days;
    private List<LiveMainListBean> courseList;

    public String getDays() {
        return days;
    }

    public List<LiveMainListBean> getCourseList() {
        return courseList;
    }

}
