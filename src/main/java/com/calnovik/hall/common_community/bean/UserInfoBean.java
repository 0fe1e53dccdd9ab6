/*
 * Wraps one UserInfoData under info, which may be null.
 */
package com.calnovik.hall.common_community.bean;

public class UserInfoBean {

    private UserInfoData info;

    public UserInfoBean() {
    }

    public UserInfoData getInfo() {
        return info;
    }

}
