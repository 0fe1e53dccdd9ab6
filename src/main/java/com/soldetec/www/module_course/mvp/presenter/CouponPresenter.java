/*
 * Requests one page of coupons filtered by a states string and maps the reply onto the view's
 * data, empty, error and no-network states. The body is checked for null or a zero total before
 * the list is handed over. Load-more is switched on after any delivered reply and off after any
 * failure.
 */
package com.soldetec.www.module_course.mvp.presenter;

import android.annotation.SuppressLint;

import com.soldetec.www.module_course.bean.CouponBean;
import com.soldetec.www.module_course.mvp.contranct.CouponContranct;
import com.soldetec.www.module_course.mvp.module.CouponModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for the coupon list of a given states value. The loading-more state is set on every outcome.
 */
public class CouponPresenter extends CouponContranct.CouponPresenter {
    public CouponPresenter(CouponContranct.CouponView mView) {
        this.mView = mView;
        mModel = new CouponModel();

    }

    @SuppressLint("CheckResult")
    @Override
    public void getCouponList(String states, int page) {
        HttpManager.newInstance().commonRequest(mModel.getCouponList(states,page),new BaseObserver<Result<CouponBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<CouponBean> result) {
               // A reply that arrives after the view is gone is dropped.
               if (mView==null){
                   return;
               }
                if (result==null){
                    mView.ErrorData();
                }else{
                    // A null body or a total of 0 shows the empty state, and SuccessCouponList is
                    // still called afterwards with the same data, which may be null.
                    if (result.getData()==null||result.getData().getTotal()==0){
                        mView.NoData();
                    }
                    mView.SuccessCouponList( result.getData());

                }
                mView.isloadMore(true);
            }

            @Override
            public void onFail(ApiException e) {
                if (mView==null){
                    return;
                }
                // Codes 1003, 1002 and 1000 show the no-network state, and any other failure shows
                // the error state.
                if (e.getErrorCode()==1003||e.getErrorCode()==1002||e.getErrorCode()==1000){
                    mView.NoNetWork();
                    mView.isloadMore(false);
                }else{
                    mView.ErrorData();
                    mView.isloadMore(false);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
