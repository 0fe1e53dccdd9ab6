/*
 * Holds all playback parameters for a lesson as strings, so type and sub_type are compared as
 * text; no field is assigned or checked here.
 */
package com.soldetec.www.module_main.bean;

/**
 * 课节的百家云播放参数：type 1 为直播类，sub_type zhibo/huifang/shipin。
 */
public class BjyTokenData {

    private String type;
    private String sub_type;
    private String student_code;
    private String room_id;
    private String token;
    private String video_id;

    public String getType() {
        return type;
    }

    public String getSub_type() {
        return sub_type;
    }

    public String getStudent_code() {
        return student_code;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getToken() {
        return token;
    }

    public String getVideo_id() {
        return video_id;
    }

}
