package com.wb.baselib.bean;

import java.util.List;

/**
 * A child option of a filter group. It may hold its own child options; child is not initialized,
 * so it may be null.
 */
public class FilterChilderType {
    public String id;
    public String title;
    public List<FilterChilderType> child;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
