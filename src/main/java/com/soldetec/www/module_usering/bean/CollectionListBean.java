/*
 * One page of favourite records together with a limit value; limit starts at 0 and data at null
 * until filled.
 */
package com.soldetec.www.module_usering.bean;

import java.util.List;

/**
 * 收藏列表（分页）
 */
public class CollectionListBean {
    private Integer limit = 0;
    private List<CollectionItemData> data;

    public Integer getLimit() {
        return limit;
    }

    public List<CollectionItemData> getData() {
        return data;
    }
}
