/*
 * Holds the server path returned after an image upload.
 */
package com.soldetec.www.module_usering.bean;

/**
 * 上传图片接口返回：图片在服务端的地址
 */
public class PostImageBean {
    private String path;

    public String getPath() {
        return path;
    }
}
