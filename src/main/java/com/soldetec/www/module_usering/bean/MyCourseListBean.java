/*
 * Holds one page of MyCourseData results; the paging counters default to 0, and only limit and
 * data have getters.
 */
package com.soldetec.www.module_usering.bean;

import java.util.List;

public class MyCourseListBean {
    private Integer total=0;
    private Integer current_page=0;
    private Integer limit=0;
    private List<MyCourseData> data;

    public Integer getLimit() {
        return limit;
    }

    public List<MyCourseData> getData() {
        return data;
    }
}
