/*
 * Holder for a list of GiftItemBean that is read only through its getter; the field starts as
 * null.
 */
package com.calnovik.hall.common_community.bean;

import java.util.List;

public class GiftListBean {

    private List<GiftItemBean> list;

    public GiftListBean(){

    }

    public List<GiftItemBean> getList(){
        return list;
    }
}
