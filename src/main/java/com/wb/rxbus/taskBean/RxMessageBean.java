/*
 * Carries an int event code and two strings. The three-argument constructor sets all three; the
 * no-argument one leaves the code at 0 and both strings null, and afterwards only the code has a
 * setter.
 */
package com.wb.rxbus.taskBean;

/**
 * 通用消息事件:messageType 为事件码,message 与 extras 为附带的两段文本
 */
public class RxMessageBean {
    private int messageType;
    private String message;
    private String extras;

    public RxMessageBean() {
    }

    public RxMessageBean(int messageType, String message, String extras) {
        this.messageType = messageType;
        this.message = message;
        this.extras = extras;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getMessage() {
        return message;
    }

    public String getExtras() {
        return extras;
    }
}
