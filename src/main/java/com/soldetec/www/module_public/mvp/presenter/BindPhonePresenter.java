/*
 * Drives the bind-phone screen. Each action checks its input, shows a loading view and subscribes
 * to the matching BindPhoneModel observable through HttpManager. It then closes the loading view
 * and reports success or failure to the view. Every request is independent: no state is kept
 * between calls beyond the view and model set in the constructor.
 */
package com.soldetec.www.module_public.mvp.presenter;

import com.soldetec.www.module_public.bean.LoginBean;
import com.soldetec.www.module_public.bean.SmsCodeBean;
import com.soldetec.www.module_public.mvp.controller.BindPhoneContranct;
import com.soldetec.www.module_public.mvp.model.BindPhoneModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.phone.PhoneUtils;

import io.reactivex.disposables.Disposable;

public class BindPhonePresenter extends BindPhoneContranct.BindPhonePresenter {
    /**
     * Each presenter creates its own BindPhoneModel; mView and mModel are fields inherited from
     * BasePreaenter.
     */
    public BindPhonePresenter(BindPhoneContranct.BindPhoneView mView) {
        this.mView = mView;
        mModel = new BindPhoneModel();
    }

    @Override
    public void getBindPhoneCode(String mobile) {
        // Only a null or empty number stops this request; format checking is done in
        // OuathBindPhone.
        if (mobile == null || mobile.equals("")) {
            mView.showErrorMsg("手机号码不能为空！");
            return;
        }
        // The loading view is shown before the request and closed in both onSuccess and onFail, so
        // each finished request hides it.
        mView.showLoadV("获取中...");
        HttpManager.newInstance()
                .commonRequest(mModel.getBindPhoneCode(mobile, "2"),
                        new BaseObserver<Result<SmsCodeBean>>(AppUtils.getContext()) {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(Result<SmsCodeBean> SmsCodeBeanResult) {
                                mView.closeLoadV();
                                // Hands back the mobile along with the server's message, so the
                                // view knows which number the code went to.
                                mView.SuccessCode(mobile, SmsCodeBeanResult.getMsg());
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
    public void OuathBindPhone(String mobile, String sms_code) {
        // Checks run in order: empty number, format via PhoneUtils, then empty code. The first
        // failure shows its message and no request is sent; for example, mobile "123" stops at the
        // format check whatever the code is.
        if (mobile == null || mobile.equals("")) {
            mView.showErrorMsg("手机号码不能为空！");
            return;
        }
        if (!PhoneUtils.newInstance().isMobileNO(mobile)) {
            mView.showErrorMsg("手机号码不合法！");
            return;
        }

        if (sms_code == null || sms_code.equals("")) {
            mView.showErrorMsg("验证码不能为空！");
            return;
        }
        mView.showLoadV("获取中...");
        HttpManager.newInstance()
                .commonRequest(mModel.OuathBindPhone(mobile, sms_code),
                        new BaseObserver<Result<LoginBean>>(AppUtils.getContext()) {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(Result<LoginBean> loginBeanResult) {
                                mView.closeLoadV();
                                // The returned LoginBean is not passed on; the view only learns
                                // that the bind succeeded.
                                mView.BindPhoneSuccess();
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
    public void OauthsLogin(String type, String openid, String mobile) {
        // No input checks here: type, openid and mobile go straight into the request.
        mView.showLoadV("登录中...");
        HttpManager.newInstance()
                .commonRequest(mModel.OauthsLogin(type, openid, mobile), new BaseObserver<Result<LoginBean>>(AppUtils.getContext()) {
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
                        // The error code goes to the view along with the message, so the view can
                        // react to specific codes.
                        mView.closeLoadV();
                        if (e.getErrorCode() == 201) {
                            mView.OauthsLoginFails(e.getMessage(), e.getErrorCode());
                        } else {
                            mView.OauthsLoginFails(e.getMessage(), e.getErrorCode());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
