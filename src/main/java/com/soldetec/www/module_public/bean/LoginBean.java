/*
 * Holds the user fields returned by the login calls, mapped from JSON by field name. There are
 * getters only and no setters, so values come only from deserialisation. UserBean extends it with
 * account flags.
 */
package com.soldetec.www.module_public.bean;

/**
 * 登录、授权登录返回的用户信息（data 对象），字段名即接口返回的键名。
 */
public class LoginBean {

    /**
     * id, sex, status and renamed are ints, so a missing key reads as 0. Every other field is text
     * and reads as null when missing.
     */
    private int id;
    private String avatar;
    private String birthday;
    private String mobile;
    private int sex;
    private String remember_token;
    private int status;
    private String user_nickname;
    private String signature;
    private String age;
    private String real_name;
    private String classify_name;
    private String level;
    private String school;
    private String grade;
    private String emergency_name;
    private String emergency_mobile;
    private String address;
    /**
     * Kept as text rather than a boolean, so callers compare the string value.
     */
    private String is_1v1;
    private String course_1v1;
    private String starCoin;
    private String starLight;
    /**
     * The open ids and account names are separate keys. Their spelling and case, as in WXAccount,
     * must match the JSON keys exactly.
     */
    private String wx_openid;
    private String qq_openid;
    private String goal;
    private String language;
    private String user_name;
    /**
     * An int, unlike most flags here, which are strings.
     */
    private int renamed;
    private String WXAccount;
    private String QQAccount;

    public int getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getMobile() {
        return mobile;
    }

    public int getSex() {
        return sex;
    }

    public String getRemember_token() {
        return remember_token;
    }

    public int getStatus() {
        return status;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getSignature() {
        return signature;
    }

    public String getAge() {
        return age;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getClassify_name() {
        return classify_name;
    }

    public String getLevel() {
        return level;
    }

    public String getSchool() {
        return school;
    }

    public String getGrade() {
        return grade;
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

    public String getIs_1v1() {
        return is_1v1;
    }

    public String getCourse_1v1() {
        return course_1v1;
    }

    public String getStarCoin() {
        return starCoin;
    }

    public String getStarLight() {
        return starLight;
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

    public String getUser_name() {
        return user_name;
    }

    public int getRenamed() {
        return renamed;
    }

    public String getWXAccount() {
        return WXAccount;
    }

    public String getQQAccount() {
        return QQAccount;
    }
}
