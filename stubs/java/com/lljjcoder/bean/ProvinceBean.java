/*
 * Stand-in for the lljjcoder citypicker (com.lljjcoder.bean.ProvinceBean), which no registry serves.
 */
package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份：行政区划代码和名称
 */
public class ProvinceBean {
    private final String id;
    private final String name;
    /** Its cities. */
    public final List<CityBean> cityList = new ArrayList<>();

    public ProvinceBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
