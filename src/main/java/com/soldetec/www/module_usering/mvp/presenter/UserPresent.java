/*
 * Runs two requests, fetching user info and uploading an image, each sending a map of named
 * RequestBody values straight to UserModel. Each call shows a loading view first. It then closes
 * that view in both onSuccess and onFail, before handing over the data or the error message.
 */
package com.soldetec.www.module_usering.mvp.presenter;

import com.soldetec.www.module_usering.bean.PostImageBean;
import com.soldetec.www.module_usering.bean.UserBean;
import com.soldetec.www.module_usering.mvp.controller.UserController;
import com.soldetec.www.module_usering.mvp.model.UserModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.RequestBody;

public class UserPresent extends UserController.UserPresenter {
    /**
     * Sets the inherited mView and mModel that both requests use.
     */
    public UserPresent(UserController.UserView mView) {
        this.mView = mView;
        mModel = new UserModel();
    }

    @Override
    public void getUserInfo(Map<String, RequestBody> map) {
        mView.showLoadV("请稍等...");
        HttpManager.newInstance().commonRequest(mModel.getUserInfo(map), new BaseObserver<Result<UserBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<UserBean> t) {
                mView.closeLoadV();
                // Only the unwrapped UserBean is passed to getInfo.
                mView.getInfo(t.getData());
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showErrorMsg(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            // The Disposable is not kept by this presenter.
            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    @Override
    public void postImage(Map<String, RequestBody> map) {
        mView.showLoadV("上传图片中...");
        HttpManager.newInstance().commonRequest(mModel.postImage(map), new BaseObserver<Result<PostImageBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<PostImageBean> t) {
                mView.closeLoadV();
                // Unlike getUserInfo, this passes the whole Result, so the view reads the data out
                // itself.
                mView.postImageSuccessData(t);
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                // The exception's message text is shown directly.
                mView.showErrorMsg(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }
}
