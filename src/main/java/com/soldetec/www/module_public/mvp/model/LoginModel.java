/*
 * Adapts the login contract to HttpApiService. Login maps are passed through unchanged, and
 * social-login arguments are packed into a map. Each call returns the observable for LoginPresent
 * to subscribe to.
 */
package com.soldetec.www.module_public.mvp.model;

import android.util.Log;

import com.soldetec.www.module_public.bean.LoginBean;
import com.soldetec.www.module_public.bean.SmsCodeBean;
import com.soldetec.www.module_public.config.HttpApiService;
import com.soldetec.www.module_public.mvp.controller.LoginController;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class LoginModel implements LoginController.LoginModel {
    @Override
    public Observable<Result<LoginBean>> getLogin(Map<String, String> map) {
        return HttpManager.newInstance().getService(HttpApiService.class).getLogin(map);
    }


    @Override
    public Observable<Result<LoginBean>> OauthsLogin(String type, String openid) {
        // Logs the platform type and openid at error level before every social-login request.
        Log.e("获取到的授权",type+"----"+openid);
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("openid", openid);
        return HttpManager.newInstance().getService(HttpApiService.class).OauthsLogin(map);
    }


    @Override
    public Observable<Result<SmsCodeBean>> getSmsCode(String mobile, String sms_type) {
        Log.e("smsType",sms_type);
        // Passes mobile and sms_type through with two fixed extra arguments, the same ones
        // SignInModel sends.
        return HttpManager.newInstance().getService(HttpApiService.class).getSmsCode(mobile, sms_type, "1",2);
    }
}
