/*
 * Carries the id and token of a login result; only the id can be replaced after construction.
 */
package com.calnovik.hall.common_community.bean;

public class LoginBean {

    private String id;
    private String token;

    public LoginBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

}
