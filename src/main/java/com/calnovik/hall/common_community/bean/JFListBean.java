/*
 * Carries one entry of JFBean's list as three strings: a name, a created_at value and an integral
 * value, with only name settable after construction.
 */
package com.calnovik.hall.common_community.bean;

public class JFListBean {

    private String name;
    private String created_at;
    private String integral;

    public JFListBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getIntegral() {
        return integral;
    }

}
