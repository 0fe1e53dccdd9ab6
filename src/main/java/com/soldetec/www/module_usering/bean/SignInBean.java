/*
 * Read-only sign-in result holding a success flag, a streak length and a star_light count. All
 * three default to 0 and have no setters.
 */
package com.soldetec.www.module_usering.bean;

public class SignInBean {
    private Integer sign_succ = 0;
    private Integer conti_sign_days = 0;
    private Integer star_light = 0;

    public Integer getSucc() {
        return sign_succ;
    }
    public Integer getContiSignDays() {
        return conti_sign_days;
    }

    public Integer getStarLight() {
        return star_light;
    }
}
