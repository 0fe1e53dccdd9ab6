/*
 * Holds a token and a video id as strings, both read only through getters.
 */
package com.soldetec.www.module_main.bean;

/**
 * 录播视频的播放 token。
 */
public class BjyToken1Data {

    private String token;
    private String video_id;

    public String getToken() {
        return token;
    }

    public String getVideo_id() {
        return video_id;
    }

}
