/*
 * Holds an int event type that has a setter but no getter in this class.
 */
package com.wb.rxbus.taskBean;

/**
 * 播放事件
 */
public class RxPlayBean {
    /*试看时间结束*/
    public static final int PLAY_TRY_SEE_END = 1;

    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
