/*
 * Drives the login screen: password login, social login and SMS code requests. Each method
 * subscribes to a LoginModel observable through HttpManager with a BaseObserver built on the app
 * context. The two login calls show a loading view first and close it in both onSuccess and
 * onFail. Results go to the typed view callbacks, and failures go to showErrorMsg or the
 * social-login failure callback.
 */
package com.soldetec.www.module_public.mvp.presenter;

import android.util.Log;

import com.soldetec.www.module_public.bean.LoginBean;
import com.soldetec.www.module_public.bean.SmsCodeBean;
import com.soldetec.www.module_public.mvp.controller.LoginController;
import com.soldetec.www.module_public.mvp.model.LoginModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class LoginPresent extends LoginController.LoginPresenter {
    /**
     * Binds the given view and a fresh LoginModel; both fields come from BasePreaenter and must be
     * set before any request method runs.
     */
    public LoginPresent(LoginController.LoginView mView) {
        this.mView = mView;
        mModel = new LoginModel();
    }

    @Override
    public void getLogin(Map<String, String> map) {
        // The map is sent as given, with no checks on its keys or values here.
        mView.showLoadV("登录中...");
        HttpManager.newInstance()
                .commonRequest(mModel.getLogin(map), new BaseObserver<Result<LoginBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result<LoginBean> loginBeanResult) {
                        mView.closeLoadV();
                        mView.setData(loginBeanResult);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadV();
                        mView.showErrorMsg(e.getMessage());
                        // Failures are both shown to the user and logged at error level.
                        Log.e("onFail: ","我在哪里"+e.getMessage() );
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void OauthsLogin(String type, String openid) {
        // The loading text differs from getLogin, but the show-then-close pattern is the same.
        mView.showLoadV("验证中...");
        HttpManager.newInstance()
                .commonRequest(mModel.OauthsLogin(type, openid), new BaseObserver<Result<LoginBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result<LoginBean> data) {
                        mView.closeLoadV();
                        mView.OauthsLoginSuccess(data);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // The failure callback also gets openid and type, captured from this
                        // method's arguments by the anonymous observer.
                        mView.closeLoadV();
                        if (e.getErrorCode() == 201) {
                            mView.OauthsLoginFails(e.getMessage(), e.getErrorCode(), openid, type);
                        } else {
                            mView.OauthsLoginFails(e.getMessage(), e.getErrorCode(), openid, type);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void getSmsCode(String mobile, String sms_type) {
        // Unlike the login calls, no loading view is shown or closed around the code request.
        HttpManager.newInstance()
                .commonRequest(mModel.getSmsCode(mobile, sms_type), new BaseObserver<Result<SmsCodeBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result<SmsCodeBean> data) {
                        // The whole Result is handed over, so the view reads the code bean and
                        // message itself.
                        mView.getSmsCodeData(data);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        Log.e("onFail: ",e.getMessage());
                        mView.showErrorMsg(e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
