/*
 * A generic page of results with its total, limit and current page, defaulting to zeros and an
 * empty list.
 */
package com.wb.baselib.bean;

import java.util.ArrayList;
import java.util.List;

public class PaginateData<T> {
    public int total = 0;
    public int limit = 0;
    public int current_page = 0;
    public List<T> data = new ArrayList<>();
}
