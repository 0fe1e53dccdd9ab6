package com.soldetec.www.module_main.bean;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 按天整理的直播列表：日期标题，和每天的课程。
 */
public class LiveMianListData {

    private List<String> titles;
    private LinkedHashMap<String, List<LiveMainListBean>> map;

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public void setMap(LinkedHashMap<String, List<LiveMainListBean>> map) {
        this.map = map;
    }
}
