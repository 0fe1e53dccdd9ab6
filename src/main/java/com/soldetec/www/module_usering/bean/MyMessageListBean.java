/*
 * Holds one page of message items; only the data list has a getter.
 */
package com.soldetec.www.module_usering.bean;

import java.util.List;

public class MyMessageListBean {
    private Integer total,limit,current_page;
    private List<MyMessageItemData> data;

    public List<MyMessageItemData> getData() {
        return data;
    }
}
