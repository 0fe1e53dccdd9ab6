/*
 * Defines the contract for binding a phone number during social login. The model returns RxJava
 * observables for three calls: requesting a code, binding the number, and logging in with a
 * mobile. The abstract presenter is typed on this view and model. A concrete presenter calls the
 * model, subscribes to the result, and reports back through the view callbacks.
 */
package com.soldetec.www.module_public.mvp.controller;

import com.soldetec.www.module_public.bean.LoginBean;
import com.soldetec.www.module_public.bean.SmsCodeBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface BindPhoneContranct {
    interface BindPhoneModel extends BaseModel {
        Observable<Result<LoginBean>> OauthsLogin(String type, String openid, String mobile);

        Observable<Result<SmsCodeBean>> getBindPhoneCode(String mobile, String device_type);

        Observable<Result<LoginBean>> OuathBindPhone(String mobile, String sms_code);
    }


    interface BindPhoneView extends MvpView {
        void setData(Result<LoginBean> data);

        void SuccessCode(String mobile, String msg);

        void BindPhoneSuccess();

        void SuccessLogin(Result<LoginBean> data);

        void OauthsLoginSuccess(Result<LoginBean> data);

        /**
         * Gets both the message and the numeric error code of the failed request.
         */
        void OauthsLoginFails(String error, int code);
    }

    abstract class BindPhonePresenter extends BasePreaenter<BindPhoneView, BindPhoneModel> {
        //获取验证码
        public abstract void getBindPhoneCode(String mobile);
        //绑定手机号
        public abstract void OuathBindPhone(String mobile, String sms_code);
        //授权登录（带手机号）
        public abstract void OauthsLogin(String type, String openid, String mobile);

    }
}
