/*
 * Defines the login screen's contract. The model returns RxJava observables for three calls: login
 * with a parameter map, social login by platform type and openid, and SMS code requests. The
 * presenter subscribes to these and reports each outcome to the view.
 */
package com.soldetec.www.module_public.mvp.controller;

import com.soldetec.www.module_public.bean.LoginBean;
import com.soldetec.www.module_public.bean.SmsCodeBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.Map;

public interface LoginController {

    interface LoginModel extends BaseModel {
        Observable<Result<LoginBean>> getLogin(Map<String, String> map);

        Observable<Result<LoginBean>> OauthsLogin(String type, String openid);

        Observable<Result<SmsCodeBean>> getSmsCode(String mobile, String sms_type);

    }

    interface LoginView extends BaseView {
        void setData(Result<LoginBean> data);

        void OauthsLoginSuccess(Result<LoginBean> data);

        /**
         * Besides the error, the view gets back the openid and platform type that were sent, taken
         * from the presenter's own call arguments.
         */
        void OauthsLoginFails(String error, int code, String openid, String type);


        void getSmsCodeData(Result<SmsCodeBean> data);
    }

    abstract class LoginPresenter extends BasePreaenter<LoginView, LoginModel> {
        public abstract void getLogin(Map<String, String> map);

        //社交开放平台授权获取用户信息
        public abstract void OauthsLogin(String type, String openid);

        //获取短信
        public abstract void getSmsCode(String mobile, String sms_type);


    }
}
