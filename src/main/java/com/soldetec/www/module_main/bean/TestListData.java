/*
 * Response object whose only field, correct, is kept as text and exposed through a getter.
 */
package com.soldetec.www.module_main.bean;

/**
 * 做题统计（api/app/statistics）。
 */
public class TestListData {

    private String correct;

    public String getCorrect() {
        return correct;
    }
}
