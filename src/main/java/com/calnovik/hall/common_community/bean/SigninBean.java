/*
 * Carries a single token string, readable but with no setter.
 */
package com.calnovik.hall.common_community.bean;

public class SigninBean {

    private String token;

    public SigninBean() {
    }

    public String getToken() {
        return token;
    }

}
