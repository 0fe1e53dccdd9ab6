/*
 * Carries a login-state change on the bus as one of four string constants in mType; the constants
 * are public and not final.
 */
package com.wb.rxbus.taskBean;

public class LoginEvent {

    public static String LOGIN_OUT = "LOGIN_OUT";
    public static String LOGIN_SUCCESS = "LOGIN_SUCCESS";
    public static String LOGIN_MOBILE_SUCCESS = "LOGIN_MOBILE_SUCCESS";
    public static String REGISTER_SUCCESS = "REGISTER_SUCCESS";
    public String mType = "";

    public LoginEvent(String type){
        this.mType = type;
    }
}
