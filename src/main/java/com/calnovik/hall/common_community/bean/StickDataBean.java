/*
 * Wraps the list of StickListDataBean entries in one field; the list may be null and can be
 * replaced through setList.
 */
package com.calnovik.hall.common_community.bean;

import java.util.List;

public class StickDataBean {

    private List<StickListDataBean> list;

    public StickDataBean() {
    }

    public List<StickListDataBean> getList() {
        return list;
    }

    public void setList(List<StickListDataBean> list) {
        this.list = list;
    }

}
