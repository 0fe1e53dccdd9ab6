/*
 * Holds one third-party sign-in result as four plain fields, with getters and setters that do no
 * checks.
 */
package com.wb.rxbus.taskBean;

/**
 * 第三方授权结果:授权 code、openID、昵称及类型(1 微信, 2 QQ)
 */
public class RxAuthBean {
    private String code;
    private String openID;
    private String nickname;
    /**
     * Stays at 0 until setType is called, which is neither of the two codes named in the class
     * comment.
     */
    private int type;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOpenID() {
        return openID;
    }

    public void setOpenID(String openID) {
        this.openID = openID;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
