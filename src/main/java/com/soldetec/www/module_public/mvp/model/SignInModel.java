/*
 * Forwards register, password, login and SMS code requests to HttpApiService. Callers' maps are
 * passed on unchanged, so the caller decides which keys they hold. Each method returns an
 * unsubscribed observable.
 */
package com.soldetec.www.module_public.mvp.model;

import android.util.Log;

import com.soldetec.www.module_public.bean.LoginBean;
import com.soldetec.www.module_public.bean.SigninBean;
import com.soldetec.www.module_public.bean.SmsCodeBean;
import com.soldetec.www.module_public.config.HttpApiService;
import com.soldetec.www.module_public.mvp.controller.SignInController;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.Map;

public class SignInModel implements SignInController.SignInModel {
    @Override
    public Observable<Result<LoginBean>> getLogin(Map<String, String> map) {
        return HttpManager.newInstance().getService(HttpApiService.class).getLogin(map);
    }


    @Override
    public Observable<Result<SigninBean>> getRegister(Map<String, String> map) {
        return HttpManager.newInstance().getService(HttpApiService.class).getRegister(map);
    }


    @Override
    public Observable<Result<SmsCodeBean>> getSmsCode(String mobile, String sms_type) {
        Log.e("smsType",sms_type);
        // Same fixed extra arguments as LoginModel.getSmsCode, so both screens request codes the
        // same way.
        return HttpManager.newInstance().getService(HttpApiService.class).getSmsCode(mobile, sms_type, "1",2);
    }

    @Override
    public Observable<Result> getNewPsd(Map<String, String> map) {
        // The map is forwarded as given; an empty or incomplete map still reaches the service.
        return HttpManager.newInstance().getService(HttpApiService.class).getNewPsd(map);

    }


}
