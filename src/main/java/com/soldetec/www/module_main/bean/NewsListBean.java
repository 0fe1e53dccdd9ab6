/*
 * Holds one page of news items with total, current page and page size. The int getters unbox
 * Integer fields that start at 0.
 */
package com.soldetec.www.module_main.bean;

import java.util.List;

public class NewsListBean {
    private List<NewsItemData> data;
    private Integer total = 0;
    private Integer current_page = 0;
    private Integer limit = 0;

    public List<NewsItemData> getData(){
        return data;
    }
    public int getTotal(){
        return total;
    }
    public int getPage(){return current_page;}
    public int getLimit(){return limit;}
}
