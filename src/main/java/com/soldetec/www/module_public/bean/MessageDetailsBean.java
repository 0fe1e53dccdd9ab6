package com.soldetec.www.module_public.bean;

/**
 * 消息详情的返回数据（接口已声明，页面尚未读取其中字段）。
 */
public class MessageDetailsBean {
}
