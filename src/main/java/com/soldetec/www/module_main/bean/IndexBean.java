package com.soldetec.www.module_main.bean;

/**
 * 首页数据（api/appIndex）。
 */
public class IndexBean {
}
