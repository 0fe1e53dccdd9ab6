/*
 * Reports whether a course is bought as an int flag read through one getter.
 */
package com.soldetec.www.module_course.bean;

/**
 * 课程是否已购买：is_buy 1 已购买，0 未购买。
 */
public class BuyBean {

    private int is_buy;

    public int getIs_buy() {
        return is_buy;
    }

}
