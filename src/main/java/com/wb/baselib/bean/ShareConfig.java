/*
 * Holds one sharing platform's credentials and type, set and read through plain accessors.
 */
package com.wb.baselib.bean;

/**
 * 分享平台配置:平台 AppId/AppSecret 及类型(1 QQ, 2 微信, 3 微信朋友圈)
 */
public class ShareConfig {
    private String appId;
    private String appSecret;
    /**
     * Starts at 0, which is none of the listed types, until setShareType is called.
     */
    private int shareType;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
