/*
 * Holds one page of coin log entries, with paging counters that start at 0. Only the entry list
 * has a getter.
 */
package com.soldetec.www.module_usering.bean;

import java.util.List;

public class CoinLogBean {

    private Integer total = 0;
    private Integer current_page = 0;
    private Integer limit = 0;

    private List<CoinLogItem> data;

    public List<CoinLogItem> getData(){
        return data;
    }
}
