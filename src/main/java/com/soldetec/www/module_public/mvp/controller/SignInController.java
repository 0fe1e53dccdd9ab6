/*
 * Defines the contract for register, password change, login and SMS code requests, all sent as
 * parameter maps or plain strings. The model returns observables. The abstract presenter pairs
 * this view and model, and the typed views receive the results. One callback receives an untyped
 * Result.
 */
package com.soldetec.www.module_public.mvp.controller;

import com.soldetec.www.module_public.bean.LoginBean;
import com.soldetec.www.module_public.bean.SigninBean;
import com.soldetec.www.module_public.bean.SmsCodeBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.Map;

public interface SignInController {

    interface SignInModel extends BaseModel {
        Observable<Result<LoginBean>> getLogin(Map<String, String> map);

        Observable<Result<SigninBean>> getRegister(Map<String, String> map);//注册

        /**
         * Unlike the other calls, this returns a raw Result with no typed payload bean.
         */
        Observable<Result> getNewPsd(Map<String, String> map);//修改密码

        Observable<Result<SmsCodeBean>> getSmsCode(String mobile, String sms_type);

    }

    interface SignInView extends BaseView {

        void SuccLoginData(Result<LoginBean> data);

        void getRegister(Result<SigninBean> data);

        void getSmsCodeData(Result<SmsCodeBean> data);

        /**
         * Takes the raw Result, matching getNewPsd's untyped return.
         */
        void getSuccMsg(Result msg);
    }

    abstract class SignInPresenter extends BasePreaenter<SignInView, SignInModel> {
        public abstract void getRegister(Map<String, String> map);

        public abstract void getNewPsd(Map<String, String> map);

        public abstract void getLogin(Map<String, String> map);

        public abstract void getSmsCode(String mobile, String sms_type);

    }
}
