/*
 * A plain holder for the profile fields returned after an edit, exposed through getters only, with
 * no setters. Most values are strings even when they look numeric, such as age and the coin
 * counts. Only sex and renamed are ints, and they stay 0 if never filled.
 */
package com.soldetec.www.module_usering.bean;

/**
 * 修改个人信息接口返回的用户资料
 */
public class UserBean {
    private String user_nickname;
    private String user_name;
    private String real_name;
    private int sex;
    private String age;
    private String signature;
    private String birthday;
    private String img;
    private String avatar;
    private String school;
    private String grade;
    private String level;
    private String classify_name;
    private String emergency_name;
    private String emergency_mobile;
    private String address;
    private String wx_openid;
    private String qq_openid;
    private String goal;
    private String language;
    /**
     * starCoin and starLight are text, so any arithmetic on them needs parsing first.
     */
    private String starCoin;
    private String starLight;
    private int renamed;

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public int getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getSignature() {
        return signature;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getImg() {
        return img;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSchool() {
        return school;
    }

    public String getGrade() {
        return grade;
    }

    public String getLevel() {
        return level;
    }

    public String getClassify_name() {
        return classify_name;
    }

    public String getEmergency_name() {
        return emergency_name;
    }

    public String getEmergency_mobile() {
        return emergency_mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getWx_openid() {
        return wx_openid;
    }

    public String getQq_openid() {
        return qq_openid;
    }

    public String getGoal() {
        return goal;
    }

    public String getLanguage() {
        return language;
    }

    public String getStarCoin() {
        return starCoin;
    }

    public String getStarLight() {
        return starLight;
    }

    public int getRenamed() {
        return renamed;
    }
}
