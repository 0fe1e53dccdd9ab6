/*
 * Stand-in for the lljjcoder citypicker (com.lljjcoder.bean.CityBean), which no registry serves.
 */
package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市：行政区划代码和名称
 */
public class CityBean {
    private final String id;
    private final String name;
    /** Its districts. */
    public final List<DistrictBean> districtList = new ArrayList<>();

    public CityBean(String id, String name) {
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
