/*
 * Followed-user record read only through getters; this class has no setters.
 */
package com.calnovik.hall.common_community.bean;

public class MyAttentionUserBean {

    private String user_name;
    private String user_nickname;
    private String avatar;
    private int user_id;
    private int third_id;

    public MyAttentionUserBean() {
    }

    public int getThirdID() {
        return third_id;
    }

    public int getUserID() {
        return user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Returns user_nickname rather than user_name, so the name handed out is the nickname.
     */
    public String getUserName() {
        return user_nickname;
    }
}
