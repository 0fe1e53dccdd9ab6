/*
 * Wraps one page of redemption records in a single list exposed through its getter.
 */
package com.soldetec.www.module_course.bean;

import java.util.List;

/**
 * 兑换记录一页（data）。
 */
public class BookRecordListBean {

    private List<BookRecordListData> data;

    public List<BookRecordListData> getData() {
        return data;
    }

}
