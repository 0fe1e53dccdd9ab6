/*
 * Runs the order-list screen: it loads the order list one page at a time, cancels orders and
 * requests payment data for two pay channels. Every call passes an Observable from OrderModel to
 * HttpManager.commonRequest and routes the outcome to the view. For the list, the page number
 * decides how an empty or failed reply is shown. Page 1 replaces the screen state, while later
 * pages only show a message and tell the view whether more loading is possible.
 */
package com.soldetec.www.moduel_order.mvp.Presenter;

import android.util.Log;

import com.soldetec.www.moduel_order.R;
import com.soldetec.www.moduel_order.bean.OrderBean;
import com.soldetec.www.moduel_order.bean.WxPayBean;
import com.soldetec.www.moduel_order.bean.ZfbPayBean;
import com.soldetec.www.moduel_order.mvp.contranct.OrderContract;
import com.soldetec.www.moduel_order.mvp.model.OrderModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class OrderPresenter extends OrderContract.OrderPresenter {

    /**
     * Keeps the given view and creates its own OrderModel, which all four requests share.
     */
    public OrderPresenter(OrderContract.OrderView mView) {
        this.mView = mView;
        mModel = new OrderModel();
    }

    @Override
    public void getOrderList(String status, final int page) {
        HttpManager.newInstance().commonRequest(mModel.getOrderList(status, page), new BaseObserver<Result<OrderBean>>(AppUtils.getContext()) {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result<OrderBean> result) {
                // The list callbacks check mView so that a reply arriving with no view set does
                // nothing.
                if (mView == null){
                    return;
                }
                // A null result counts as a failure. On page 1 the whole screen shows ErrorData;
                // on later pages only a network-error message is shown and further loading is
                // switched off.
                if (result == null){
                    if (page == 1){
                        mView.ErrorData();
                    }else {
                        mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                        mView.isLoadData(false);
                    }
                }else {
                    // The list counts as empty when the outer data, the inner list or its size is
                    // missing or zero. Page 1 then shows NoData, and a later page reports the end
                    // of the data and stops loading more.
                    if (result.getData() == null || result.getData().getData() == null || result.getData().getData().size() == 0){
                        if (page == 1){
                            mView.NoData();
                        }else {
                            mView.showErrorMsg("已是最后数据！");
                            mView.isLoadData(false);
                        }

                    }else {
                        mView.SuccessData(result.getData().getData());
                        Log.e("获取的大小111",result.getData().getData().size() + "");
                        // Pages are treated as holding 10 items. A reply of 7 items switches
                        // loading off, while 10 items leaves it on. The next request may then
                        // return nothing, which the empty branch above handles.
                        if (result.getData().getData().size() < 10){
                            mView.isLoadData(false);
                        }else {
                            mView.isLoadData(true);
                        }
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
                if (mView == null){
                    return;
                }
                // Error codes 1000, 1002 and 1003 are handled as a missing network
                if (e.getErrorCode() == 1003 ||
                        e.getErrorCode() == 1002 ||
                        e.getErrorCode() == 1000){
                    mView.NoNetWork();
                }else {
                    // Other failures replace the screen with ErrorData only on page 1. A later
                    // page just shows the network-error message and keeps the items already
                    // loaded.
                    if (page == 1){
                        mView.ErrorData();
                    }else {
                        mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void userCancelOrder(String orderId) {
        HttpManager.newInstance().commonRequest(mModel.userCancelOrder(orderId), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result result) {
                // Status 200 is the only success; any other status shows the server's message.
                if (result.getStatus() == 200){
                    mView.SuccessCancelOrder();
                }else {
                    mView.showErrorMsg(result.getMsg());
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.showErrorMsg(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void payZfb(String orderNumber) {
        // Loading is closed before the payload is handed to SuccessZfb unchanged; the reply status
        // is not checked here, unlike in userCancelOrder.
        mView.showLoadV("下单中...");
        HttpManager.newInstance().commonRequest(mModel.payZfb(orderNumber), new BaseObserver<Result<ZfbPayBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result<ZfbPayBean> result) {
                mView.closeLoadV();
                mView.SuccessZfb(result.getData());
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

    @Override
    public void payWx(String orderNumber) {
        // Same flow as payZfb, but the payload is a WxPayBean passed to SuccessWx.
        mView.showLoadV("下单中...");
        HttpManager.newInstance().commonRequest(mModel.payWx(orderNumber), new BaseObserver<Result<WxPayBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {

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
