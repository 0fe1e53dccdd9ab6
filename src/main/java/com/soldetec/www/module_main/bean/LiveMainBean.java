/*
 * Wraps the live schedule as a list of days read through one getter.
 */
package com.soldetec.www.module_main.bean;

import java.util.List;

/**
 * 直播列表（按天）。
 */
public class LiveMainBean {

    private List<LiveMainData> list;

    public List<LiveMainData> getList() {
        return list;
    }

}
