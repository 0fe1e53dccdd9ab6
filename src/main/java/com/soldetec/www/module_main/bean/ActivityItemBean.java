package com.soldetec.www.module_main.bean;

/**
 * 分类推荐里的一个活动。
 */
public class ActivityItemBean {
}
