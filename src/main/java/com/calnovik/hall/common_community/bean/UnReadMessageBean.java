/*
 * Holds one int, read through count() and 0 on a new instance.
 */
package com.calnovik.hall.common_community.bean;

/**
 * 未读消息数
 */
public class UnReadMessageBean {

    private int count;

    public UnReadMessageBean() {
    }

    public int count() {
        return count;
    }
}
