/*
 * Extends the login user data with three int flags read from the account response, each left at 0
 * if the key is absent.
 */
package com.soldetec.www.module_main.bean;

import com.google.gson.annotations.SerializedName;
import com.soldetec.www.module_public.bean.LoginBean;

/**
 * 账号信息（api/app/showone）：登录应答的用户资料，另有一对一是否已排课、今日是否签到、消息开关。
 */
public class UserBean extends LoginBean {

    /**
     * A Java field name cannot start with a digit, so Gson maps the JSON key onto arrange1v1
     * through this annotation.
     */
    @SerializedName("1v1_arrange")
    private int arrange1v1;
    private int todaySign;
    private int msgOpen;

    public int get1v1Arrange() {
        return arrange1v1;
    }

    public int getTodaySign() {
        return todaySign;
    }

    public int getMsgOpen() {
        return msgOpen;
    }
}
