/*
 * Holds a promotion link and the address of its QR image, with getters and no setters.
 */
package com.calnovik.hall.module_distribution.bean;

/**
 * 分销二维码：推广链接和二维码图片地址
 */
public class DisQRCodeBean {

    private String url; //推广链接
    private String qrCode; //二维码图片地址

    public String getUrl() {
        return url;
    }

    public String getQrCode() {
        return qrCode;
    }
}
