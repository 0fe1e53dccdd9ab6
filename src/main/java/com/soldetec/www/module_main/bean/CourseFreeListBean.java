/*
 * Top-level wrapper around a list of free-course groups, read through getList.
 */
package com.soldetec.www.module_main.bean;

import java.util.List;

public class CourseFreeListBean {
    private List<CourseFreeListItemData> list;

    public List<CourseFreeListItemData> getList() {
        return list;
    }
}
