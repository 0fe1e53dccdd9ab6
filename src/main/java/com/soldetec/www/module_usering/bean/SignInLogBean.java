/*
 * Read-only sign-in log: a streak length, today's sign flag and time, a list of SignInDayData and
 * a star_light total. Each Integer defaults to 0, but the list does not.
 */
package com.soldetec.www.module_usering.bean;

import java.util.List;

public class SignInLogBean {
    private Integer conti_sign_days = 0;
    private Integer today_sign = 0;
    private Integer today_time = 0;
    /**
     * Unlike the Integer fields, this list has no default and stays null until assigned. Callers
     * should check it before iterating.
     */
    private List<SignInDayData> star_light;
    private Integer total_star_light = 0;

    public Integer getContiSignDays() {
        return conti_sign_days;
    }
    public Integer getTodaySign() {
        return today_sign;
    }
    public Integer getTodayTime() {
        return today_time;
    }
    public List<SignInDayData> getStarLight() {
        return star_light;
    }
    public Integer getTotalStarLight() {
        return total_star_light;
    }
}
