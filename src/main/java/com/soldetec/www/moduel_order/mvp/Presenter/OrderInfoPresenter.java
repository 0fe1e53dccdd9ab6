/*
 * Runs the order-detail actions: it loads one order, changes the address tied to an order and
 * posts a comment. Each method hands the Observable from its OrderInfoModel to
 * HttpManager.commonRequest, with a BaseObserver whose callbacks report back to the view. The view
 * given to the constructor and the model it creates are shared by all three methods. The update
 * and comment actions show a loading view first and close it in both the success and failure
 * callbacks.
 */
package com.soldetec.www.moduel_order.mvp.Presenter;

import com.soldetec.www.moduel_order.bean.OrderInfoBean;
import com.soldetec.www.moduel_order.mvp.contranct.OrderInfoContract;
import com.soldetec.www.moduel_order.mvp.model.OrderInfoModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class OrderInfoPresenter extends OrderInfoContract.OrderInfoPresenter {


    /**
     * Binds the given view and builds its own OrderInfoModel, so every request below goes through
     * this one model instance.
     */
    public OrderInfoPresenter(OrderInfoContract.OrderInfoView mView) {
        this.mView = mView;
        mModel = new OrderInfoModel();
    }


    @Override
    public void getOrderInfo(String orderId) {
        // With no view set, nothing is requested, because both callbacks report straight to mView.
        if (mView == null){
            return;
        }
        HttpManager.newInstance().commonRequest(mModel.getOrderInfo(orderId), new BaseObserver<Result<OrderInfoBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result<OrderInfoBean> result) {
                // A reply without data is shown the same way as a failed request, so
                // SuccessOrderData only ever receives a non-null bean.
                if (result.getData() == null){
                    mView.ErrorData();
                }else {
                    mView.SuccessOrderData(result.getData());
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.ErrorData();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void updateOrderAddress(String orderId, String addressId) {
        // This loading view is closed first in both onSuccess and onFail, so it is hidden whatever
        // the outcome.
        mView.showLoadV("更新地址中....");
        HttpManager.newInstance().commonRequest(mModel.updateOrderAddress(orderId, addressId), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result result) {
                mView.closeLoadV();
                // Only status 200 counts as success; any other status shows the server's own
                // message, so a reply with status 500 and a message shows that message.
                if (result.getStatus() == 200){
                    mView.SuccessUpdateOrderAddress();
                }else {
                    mView.showErrorMsg(result.getMsg());
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                // Transport or API failures show the exception message rather than a server reply
                // message.
                mView.showErrorMsg(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void postComment(String courseId, String content, String grade, String type) {
        // Follows the same sequence as updateOrderAddress: show loading, close it, then test for
        // status 200; the four arguments go to the model unchanged.
        mView.showLoadV("提交中....");
        HttpManager.newInstance().commonRequest(mModel.postComment(courseId, content, grade, type), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result result) {
                mView.closeLoadV();
                if (result.getStatus() == 200){
                    mView.SuccessPostComment();
                }else {
                    mView.showErrorMsg(result.getMsg());
                }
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
