package com.soldetec.www.module_usering.bean;

/**
 * 意见反馈接口返回的数据（页面只用到提示信息）
 */
public class FeedbackBean {
}
