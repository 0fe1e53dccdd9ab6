/*
 * Fetches the coupons offered for one course and claims a single coupon for the user. The list
 * request takes no page argument, so load-more is switched off after every reply. Claiming shows a
 * loading dialog that is closed on every outcome before the server's message appears. The coupon
 * object passed in goes back to the view only when the server reports status 200.
 */
package com.soldetec.www.module_course.mvp.presenter;

import android.annotation.SuppressLint;

import com.soldetec.www.module_course.bean.CourseCouponBean;
import com.soldetec.www.module_course.bean.CourseCouponData;
import com.soldetec.www.module_course.mvp.contranct.CourseCouponContranct;
import com.soldetec.www.module_course.mvp.module.CourseCouponModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class CourseCouponPresenter extends CourseCouponContranct.CourseCouponPresenter {
    public CourseCouponPresenter(CourseCouponContranct.CourseCouponView mView) {
        this.mView = mView;
        mModel = new CourseCouponModel();
    }
    @SuppressLint("CheckResult")
    @Override
    public void getCourseCouponList(String courseId) {
        HttpManager.newInstance().commonRequest(mModel.getCourseCouponList(courseId),new BaseObserver<Result<CourseCouponBean>>( AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<CourseCouponBean> result) {
            if (result==null){
                mView.ErrorData();
            }else{
                // A missing body, a missing list and a zero-length list all lead to the empty
                // state; only a non-empty list reaches the view.
                if (result.getData()!=null&& result.getData().getList()!=null&& result.getData().getList().size()!=0){
                    mView.SuccessCourseCouponList(result.getData().getList());
                }else{
                    mView.NoData();
                }
            }
                mView.isLoadMore(false);
            }

            @Override
            public void onFail(ApiException e) {
                // Any failure shows the error state, whatever its code; load-more is not changed
                // here.
                mView.ErrorData();
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
    @SuppressLint("CheckResult")
    @Override
    public void userUserCoupon(String couponId,CourseCouponData courseCouponData) {
        // The dialog opened here is closed first in both onSuccess and onFail, so no reply or
        // failure leaves it showing.
        mView.showLoadV("领取中...");
        HttpManager.newInstance().commonRequest(mModel.userUserCoupon(couponId),new BaseObserver<Result>( AppUtils.getContext()) {
            @Override
            public void onSuccess(Result result) {
                mView.closeLoadV();
                if (result==null){
                    mView.showErrorMsg("服务器繁忙，请稍后尝试！");
                }
                else if (result.getStatus() == 200) {
                    mView.showErrorMsg(result.getMsg());
                    mView.SuccessUse(courseCouponData);
                }else{
                    mView.showErrorMsg(result.getMsg());
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showErrorMsg("服务器繁忙，请稍后尝试！");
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
