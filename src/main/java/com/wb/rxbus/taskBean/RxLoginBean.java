/*
 * Carries one int event code; the no-argument constructor leaves it at 0 until setLoginType is
 * called.
 */
package com.wb.rxbus.taskBean;

/**
 * 登录/账户状态事件,loginType 为事件码(如 99 用户信息更新, 901 支付完成)
 */
public class RxLoginBean {
    private int loginType;

    public RxLoginBean() {
    }

    public RxLoginBean(int loginType) {
        this.loginType = loginType;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }
}
