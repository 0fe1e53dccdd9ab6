/*
 * Holds the fields returned on successful registration, read only through getters. Unlike
 * LoginBean, it carries a token field and only a subset of the user fields.
 */
package com.soldetec.www.module_public.bean;

/**
 * 注册成功返回的用户信息。
 */
public class SigninBean {

    /**
     * Only this bean and not LoginBean has a token field.
     */
    private String token;
    private int id;
    private String classify_name;
    private int status;
    private String mobile;
    private String avatar;
    private String user_nickname;
    private String user_name;

    public String getToken() {
        return token;
    }

    public int getId() {
        return id;
    }

    public String getClassify_name() {
        return classify_name;
    }

    public int getStatus() {
        return status;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_name() {
        return user_name;
    }
}
