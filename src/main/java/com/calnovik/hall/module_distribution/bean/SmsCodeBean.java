package com.calnovik.hall.module_distribution.bean;

/**
 * 获取短信验证码的返回数据。页面不读取其中字段，只要求 data 不为空（收到 200 后会打印 data）。
 */
public class SmsCodeBean {
}
