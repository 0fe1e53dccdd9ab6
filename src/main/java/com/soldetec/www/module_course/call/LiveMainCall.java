/*
 * Callback that hands over the LiveMainListBean a user picked from the live list.
 */
package com.soldetec.www.module_course.call;

import com.soldetec.www.module_main.bean.LiveMainListBean;

/**
 * 直播列表里点了某节课。
 */
public interface LiveMainCall {
    void getLiveMainOb(LiveMainListBean item);
}
