/*
 * Wraps one BjyTokenData object under list, which getList returns as is.
 */
package com.soldetec.www.module_main.bean;

/**
 * 课节播放参数的应答：list 是一个对象。
 */
public class BjyTokenBean {

    private BjyTokenData list;

    public BjyTokenData getList() {
        return list;
    }
}
