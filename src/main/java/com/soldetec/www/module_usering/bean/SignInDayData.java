/*
 * One day entry in a sign-in log, with a has_sign flag, a star_light amount and sign_date. All
 * three are Integers that default to 0.
 */
package com.soldetec.www.module_usering.bean;

public class SignInDayData {
    private Integer has_sign = 0;
    private Integer star_light = 0;
    private Integer sign_date = 0;

    public Integer getHasSign() {
        return has_sign;
    }
    public Integer getStarLight() {
        return star_light;
    }
    public Integer getSignDate() { return sign_date; }
}
