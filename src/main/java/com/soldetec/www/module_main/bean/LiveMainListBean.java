/*
 * Holds one lesson in the live schedule with start and end times as strings, so callers parse them
 * before comparing or formatting.
 */
package com.soldetec.www.module_main.bean;

/**
 * 直播列表里某天的一节课：标题、开播和结束时间（秒）、封面。
 */
public class LiveMainListBean {

    private String title;
    private String start_play;
    private String end_play;
    private String course_cover;

    public String getTitle() {
        return title;
    }

    public String getStart_play() {
        return start_play;
    }

    public String getEnd_play() {
        return end_play;
    }

    public String getCourse_cover() {
        return course_cover;
    }
}
