/*
 * Requests the coupons a user can apply to one course and maps the outcome onto the view. The list
 * arrives in a single response with no paging, so both the success path and the failure path
 * switch load-more off.
 */
package com.soldetec.www.module_course.mvp.presenter;

import com.soldetec.www.module_course.bean.UserCanCouponBean;
import com.soldetec.www.module_course.mvp.contranct.UserCanCouponContranct;
import com.soldetec.www.module_course.mvp.module.UserCanCouponModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class UserCanCouponPresenter extends UserCanCouponContranct.UserCanCouponPresenter {
    public UserCanCouponPresenter(UserCanCouponContranct.UserCanCouponView mView) {
        this.mView = mView;
        mModel = new UserCanCouponModel();
    }

    @Override
    public void getUserCanCouponList(String courseId) {
        HttpManager.newInstance().commonRequest(mModel.getUserCanCouponList(courseId), new BaseObserver<Result<UserCanCouponBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<UserCanCouponBean> value) {
                // Load-more is disabled before the result is checked, so it is off whichever of
                // the three branches below runs.
                mView.isLoadMore(false);
                // Null data means an error, while data holding a null or empty list means the user
                // has no usable coupons and shows the empty state.
                if(value.getData()==null){
                    mView.ErrorData();
                }else {
                    if(value.getData().getList()==null||value.getData().getList().size()==0){
                        mView.NoData();
                    }else {
                        mView.SuccessUserCanCouponList(value.getData().getList());
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.ErrorData();
                mView.isLoadMore(false);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        });
    }
}
