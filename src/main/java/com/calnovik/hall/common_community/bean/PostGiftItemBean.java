/*
 * Gift list for a post plus a total kept as a string; both are read-only and start as null.
 */
package com.calnovik.hall.common_community.bean;

import java.util.List;

public class PostGiftItemBean {

    private String total;
    private List<SendGiftBean> list;

    public PostGiftItemBean(){}

    public List<SendGiftBean> getList(){
        return list;
    }

    public String getTotal(){
        return total;
    }
}
