/*
 * Wraps the list of coupons a course offers, read through one getter.
 */
package com.soldetec.www.module_course.bean;

import java.util.List;

/**
 * 课程可领的优惠券（list）。
 */
public class CourseCouponBean {

    private List<CourseCouponData> list;

    public List<CourseCouponData> getList() {
        return list;
    }

}
