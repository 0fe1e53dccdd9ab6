package com.soldetec.www.module_main.bean;

/**
 * 直播列表里某天的一节课。
 */
public class LiveMainListBean {
}
