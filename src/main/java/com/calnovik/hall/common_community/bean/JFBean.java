/*
 * Wraps the JFListBean list that JFActivityPresenter reads per page; a null list counts as empty
 * there.
 */
package com.calnovik.hall.common_community.bean;

import java.util.List;

public class JFBean {

    private List<JFListBean> list;

    public JFBean() {
    }

    public List<JFListBean> getList() {
        return list;
    }

    public void setList(List<JFListBean> list) {
        this.list = list;
    }

}
