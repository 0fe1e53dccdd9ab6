/*
 * Sends the account requests through HttpManager.commonRequest, pairing each model Observable with
 * a BaseObserver. Successes go to a specific view callback: getRegister, getSuccMsg, SuccLoginData
 * or getSmsCodeData. Failures send the ApiException message to showErrorMsg. onSubscribe and
 * onComplete do nothing, so no Disposable is kept.
 */
package com.soldetec.www.module_public.mvp.presenter;

import com.soldetec.www.module_public.bean.LoginBean;
import com.soldetec.www.module_public.bean.SigninBean;
import com.soldetec.www.module_public.bean.SmsCodeBean;
import com.soldetec.www.module_public.mvp.controller.SignInController;
import com.soldetec.www.module_public.mvp.model.SignInModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * Presenter for register, password reset/change and SMS codes. The constructor sets the view and
 * a new SignInModel; every loading view shown is closed in both onSuccess and onFail.
 */
public class SignInPresenter extends SignInController.SignInPresenter {
    /**
     * The view must be set before any request, since every callback calls into mView.
     */
    public SignInPresenter(SignInController.SignInView mView) {
        this.mView = mView;
        mModel = new SignInModel();
    }

    @Override
    public void getRegister(Map<String, String> map) {
        // The loading view is shown before the request starts, and each outcome calls closeLoadV
        // once.
        mView.showLoadV("注册中...");
        HttpManager.newInstance()
                .commonRequest(mModel.getRegister(map), new BaseObserver<Result<SigninBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result<SigninBean> signinBeanResult) {
                        mView.closeLoadV();
                        // The whole Result is passed on, so the view reads both msg and data
                        // itself.
                        mView.getRegister(signinBeanResult);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadV();
                        // Only the message text reaches the view; the exception itself is dropped.
                        mView.showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getNewPsd(Map<String, String> map) {
        mView.showLoadV("提交中...");
        HttpManager.newInstance()
                .commonRequest(mModel.getNewPsd(map), new BaseObserver<Result>(AppUtils.getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result result) {
                        mView.closeLoadV();
                        // The whole Result goes to the view, which shows its message.
                        mView.getSuccMsg(result);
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
    public void getLogin(Map<String, String> map) {
        // Same pattern as getRegister: the loading text is shown first, then closed on success or
        // failure.
        mView.showLoadV("登录中...");
        HttpManager.newInstance()
                .commonRequest(mModel.getLogin(map), new BaseObserver<Result<LoginBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result<LoginBean> loginBeanResult) {
                        mView.closeLoadV();
                        // The view decides what to store from the login data.
                        mView.SuccLoginData(loginBeanResult);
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
    public void getSmsCode(String mobile, String sms_type) {
        // No loading view for SMS codes, as in LoginPresent.
        HttpManager.newInstance()
                .commonRequest(mModel.getSmsCode(mobile, sms_type), new BaseObserver<Result<SmsCodeBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result<SmsCodeBean> data) {
                        // No closeLoadV here because this request never opened a loading view.
                        mView.getSmsCodeData(data);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Failures are shown only as text.
                        mView.showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
