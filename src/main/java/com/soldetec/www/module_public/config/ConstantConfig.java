/*
 * Shared constants: SMS type strings, the success response code, integer codes 1 to 4 for the
 * verification flows, the unread-dot status that the message adapter compares against, and a
 * device type.
 */
package com.soldetec.www.module_public.config;

public interface ConstantConfig {
    /**
     * 短信类型
     * **/
    String SMSTYPE_FINDPSD = "getpassword";//找回密码
    String SMSTYPE_EDITMOBILE = "editmobile";//修改手机
    String SMSTYPE_REGISTER = "register";//注册
    String SMSTYPE_LOGIN_VERIFY = "loginVerify";//登录验证
    /**
     * 接口成功响应码
     */
    int SUCCEEDCODE = 200;
    /**
     * 找回密码
     *
     */
    int FINDPSD = 0x01;
    /**
     * 手机号注册
     *
     */
    int REGISTER = 0x02;
    /**
     * 修改手机
     *
     */
    int EDITMOBILE = 0x03;
    /**
     * 短信验证码登录
     *
     */
    int SMSCODELOGIN = 0x04;

    /*红点*/
    int DOTSTATUS = 0x00;

    /**
     * 设备
     */
    String DEVICE_TYPE = "1";
}
