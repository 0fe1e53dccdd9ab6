/*
 * Holds one page of coin-store prizes as a list that is read only through its getter.
 */
package com.soldetec.www.module_course.bean;

import java.util.List;

/**
 * 金币商城一页奖品（list）。
 */
public class BookListBean {

    private List<BookListData> list;

    public List<BookListData> getList() {
        return list;
    }

}
