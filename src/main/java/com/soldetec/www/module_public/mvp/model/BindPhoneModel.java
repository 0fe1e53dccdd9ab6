/*
 * Builds the request maps for the phone-binding flow and hands each map to the shared
 * HttpApiService. Each method only returns the observable, and nothing runs until the presenter
 * subscribes through HttpManager.
 */
package com.soldetec.www.module_public.mvp.model;

import com.soldetec.www.module_public.bean.LoginBean;
import com.soldetec.www.module_public.bean.SmsCodeBean;
import com.soldetec.www.module_public.config.HttpApiService;
import com.soldetec.www.module_public.mvp.controller.BindPhoneContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneModel implements BindPhoneContranct.BindPhoneModel {
    @Override
    public Observable<Result<SmsCodeBean>> getBindPhoneCode(String mobile, String device_type) {
        Map<String, String> map = new HashMap<>();
        // The same sms_type value is sent here and in OuathBindPhone below.
        map.put("sms_type", "loginOauths");
        map.put("mobile", mobile);
        map.put("type", "1");
        // device_type comes from the caller; BindPhonePresenter passes "2".
        map.put("device_type", device_type);
        return HttpManager.newInstance().getService(HttpApiService.class).OauthsSysCode(map);
    }

    @Override
    public Observable<Result<LoginBean>> OuathBindPhone(String mobile, String sms_code) {
        Map<String, String> map = new HashMap<>();
        map.put("sms_type", "loginOauths");
        map.put("mobile", mobile);
        map.put("sms_code", sms_code);
        return HttpManager.newInstance().getService(HttpApiService.class).OauthPhone(map);
    }

    @Override
    public Observable<Result<LoginBean>> OauthsLogin(String type, String openid, String mobile) {
        // Unlike the two calls above, this sends no sms_type. It posts type, openid and mobile to
        // the same OauthsLogin endpoint that LoginModel calls without a mobile.
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("openid", openid);
        map.put("mobile", mobile);
        return HttpManager.newInstance().getService(HttpApiService.class).OauthsLogin(map);
    }
}
