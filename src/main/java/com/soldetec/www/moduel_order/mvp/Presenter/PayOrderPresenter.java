/*
 * Presenter for paying an order. Each pay method shows a loading view, asks OrderModel for the
 * request observable, and runs it through HttpManager.commonRequest. The BaseObserver callbacks
 * close the loading view on both success and failure. Then they either pass the pay bean to the
 * view or show the error message. Each subscription is handed to addSubscribe on the base
 * presenter.
 */
package com.soldetec.www.moduel_order.mvp.Presenter;

import com.soldetec.www.moduel_order.bean.WxPayBean;
import com.soldetec.www.moduel_order.bean.ZfbPayBean;
import com.soldetec.www.moduel_order.mvp.contranct.PayOrderContranct;
import com.soldetec.www.moduel_order.mvp.model.OrderModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

/**
 * 按订单号取支付参数（OrderApiService.PayZfb / PayWx，参数由 OrderModel 组装），成功后交给页面拉起支付。
 */
public class PayOrderPresenter extends BasePreaenter<PayOrderContranct.PayOrderView, OrderModel> {

    public PayOrderPresenter(PayOrderContranct.PayOrderView mView) {
        this.mView = mView;
        // Each presenter builds its own model, while the view is kept in the base class's mView.
        mModel = new OrderModel();
    }

    public void payZfb(String orderNumber) {
        mView.showLoadV("下单中...");
        HttpManager.newInstance().commonRequest(mModel.payZfb(orderNumber), new BaseObserver<Result<ZfbPayBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {
                // Registers this request with the base presenter's subscriptions.
                addSubscribe(d);
            }

            @Override
            public void onSuccess(Result<ZfbPayBean> result) {
                mView.closeLoadV();
                mView.SuccessZfb(result.getData());
            }

            @Override
            public void onFail(ApiException e) {
                // The loading view is closed before the message, so a failed request does not
                // leave it showing.
                mView.closeLoadV();
                mView.showErrorMsg(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void payWx(String orderNumber) {
        // Same flow as payZfb, but the result carries a WxPayBean and goes to SuccessWx.
        mView.showLoadV("下单中...");
        HttpManager.newInstance().commonRequest(mModel.payWx(orderNumber), new BaseObserver<Result<WxPayBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(Result<WxPayBean> result) {
                mView.closeLoadV();
                mView.SuccessWx(result.getData());
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showErrorMsg(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
