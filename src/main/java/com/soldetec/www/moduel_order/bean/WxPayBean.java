/*
 * Plain data object holding the WeChat pay parameters as strings, exposed only through getters.
 */
package com.soldetec.www.moduel_order.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付的预支付参数（服务端签好名），原样交给微信 SDK。
 */
public class WxPayBean {

    private String appid;
    private String noncestr;
    /**
     * Gson maps the JSON key "package" to this field, because package is a Java keyword and cannot
     * be a field name.
     */
    @SerializedName("package")
    private String packageX;
    private String partnerid;
    private String prepayid;
    private String sign;
    private String timestamp;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
