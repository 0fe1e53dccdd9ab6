/*
 * Contract for the pay screen. Its view, built on MvpView, receives either the Alipay order bean
 * or the WeChat pay bean.
 */
package com.soldetec.www.moduel_order.mvp.contranct;

import com.soldetec.www.moduel_order.bean.WxPayBean;
import com.soldetec.www.moduel_order.bean.ZfbPayBean;
import com.wb.baselib.base.mvp.MvpView;

/**
 * 支付：向服务端要支付宝的签名订单或微信的预支付参数，交给支付页面拉起支付。
 */
public interface PayOrderContranct {

    interface PayOrderView extends MvpView {
        void SuccessZfb(ZfbPayBean zfbPayBean);

        void SuccessWx(WxPayBean wxPayBean);
    }
}
