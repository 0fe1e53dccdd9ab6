/*
 * Stand-in for the shuyu textutillib library (com.shuyu.textutillib.model.UserModel), which no
 * registry serves: an @user kept in rich text.
 */
package com.shuyu.textutillib.model;

/**
 * @ 的用户：名称和 id
 */
public class UserModel {
    private String user_name;
    private String user_id;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
