/*
 * Holds one group of collected items: a numeric type code, its display name (returned by
 * getTypeName from type_name) and the list of ColItemListData entries.
 */
package com.soldetec.www.module_main.bean;

import java.util.List;

public class ColItemData {

    private List<ColItemListData> data;
    private Integer type;
    private String type_name;

    public String getTypeName() {
        return type_name;
    }

    public Integer getType() {
        return type;
    }

    public List<ColItemListData> getData() {
        return data;
    }
}
