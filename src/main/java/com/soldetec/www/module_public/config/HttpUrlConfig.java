/*
 * Relative endpoint paths used in the HttpApiService annotations. They must stay compile-time
 * constants to be allowed there.
 */
package com.soldetec.www.module_public.config;

/**
 * Each path has no leading slash, so it resolves against the base URL's path rather than its host
 * root. SMSCODE and OAUTHSSYSCODE name the same path. HttpApiService completes MESSAGEDETAILS with
 * "={id}", and DELETEMESSAGE holds its own {id} placeholder.
 */
public interface HttpUrlConfig {
    /**
     * 获取验证码
     */
    String SMSCODE = "api/app/getsmscode";

    /**
     * 登录
     */
    String LOGIN = "api/app/login";

    /**
     * 注册
     */
    String REGISTER = "api/app/register";

    /**
     * 找回密码
     */
    String GETNEWPSD = "api/app/getpassword";

    /**
     * 重置密码
     */
    String RESETPSD = "api/app/resetpassword";

    /**
     * 更换手机号
     */
    String UPDATE_MOBILE = "api/app/user/update_mobile";


    /**
     * 第三方授权登录
     */
    String OAUTHSLOGIN = "api/app/appOauths";

    /**
     * 第三方授权登录获取验证码
     */
    String OAUTHSSYSCODE = "api/app/getsmscode";

    /**
     * 第三方授权登录绑定手机号
     */
    String OUATHBINDPHONE = "api/app/verifySmscode";


    /**
     * 授权登录
     */
    String AUTH_LOGIN = "api/app/user/appAuthlogin";

    /**
     * 消息列表
     */
    String MESSAGE = "api/app/message";
    /**
     * 消息详情
     */
    String MESSAGEDETAILS = "api/app/message/getone/m_id";
    /**
     * 删除消息
     */
    String DELETEMESSAGE = "api/app/message/{id}";
}
