/*
 * Stand-in for the pay wrapper's Alipay entry (com.wangbo.www.paylibs). No Alipay app or bank is
 * reached, so the order is never paid: the caller's AliPayStatusCall is told ("支付取消", false),
 * on the main thread after the call returns, as a real payment answers later. Test code can make
 * it answer ("支付成功", true) through PaySwitch.
 */
package com.wangbo.www.paylibs.alipay;

import android.os.Handler;

import com.wangbo.www.paylibs.PaySwitch;

public class AliPayManager {

    private static AliPayManager aliPayManager;

    public static AliPayManager getInstance() {
        if (aliPayManager == null) {
            aliPayManager = new AliPayManager();
        }
        return aliPayManager;
    }

    public void sendPay(final AliPayConfig config) {
        final boolean paid = PaySwitch.isPaid();
        new Handler(config.activity.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                config.call.getPayAliPayStatus(paid ? "支付成功" : "支付取消", paid);
            }
        });
    }
}
