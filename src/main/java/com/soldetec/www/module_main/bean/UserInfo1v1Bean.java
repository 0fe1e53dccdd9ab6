package com.soldetec.www.module_main.bean;

/**
 * 我的一对一（与 getAccount 同一接口的应答）。
 */
public class UserInfo1v1Bean {
}
