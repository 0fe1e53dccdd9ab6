/*
 * Wraps the parsed region list that CityAdapter displays.
 */
package com.soldetec.www.module_usering.bean;

import java.util.List;

/**
 * 地区列表
 */
public class CityBean {
    private List<CityListBean> city_list;

    public List<CityListBean> getCity_list() {
        return city_list;
    }
}
