/*
 * Declares one callback for going to the home screen, selected by an int type.
 */
package com.soldetec.www.module_main.call;

/**
 * 首页跳转的回调
 */
public interface IndexToCall {
    void ToIndexActivity(int type);
}
