/*
 * Data holder for a filter category: an id, a title and its child filter entries.
 */
package com.wb.baselib.bean;

import java.util.List;

public class FilterType {
    public String id;
    public String title;
    public List<FilterChilderType> child;
}
