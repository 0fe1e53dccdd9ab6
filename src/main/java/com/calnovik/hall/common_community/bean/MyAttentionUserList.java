/*
 * List of MyAttentionUserBean with a total that starts at 0. The constructor keeps the caller's
 * list reference, so later changes to that list show up here.
 */
package com.calnovik.hall.common_community.bean;

import java.util.List;

public class MyAttentionUserList {

    private int total = 0;
    private List<MyAttentionUserBean> list;

    public MyAttentionUserList(List<MyAttentionUserBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public List<MyAttentionUserBean> getList() {
        return list;
    }

}
