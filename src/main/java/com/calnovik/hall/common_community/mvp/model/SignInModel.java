/*
 * Handles registration and SMS code requests through CommunityServiceApi. Registration fields
 * arrive already packed in a map, while the SMS request takes a phone number.
 */
package com.calnovik.hall.common_community.mvp.model;

import com.calnovik.hall.common_community.api.CommunityServiceApi;
import com.calnovik.hall.common_community.bean.SigninBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.SignInController;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.Map;

public class SignInModel implements SignInController.SignInModel {
    @Override
    public Observable<Result<SigninBean>> getRegister(Map<String, String> map) {
        // The map goes through untouched, so its keys have to match what getRegister expects.
        return CmiHttpManager
                .getInstance().getService(CommunityServiceApi.class)
                .getRegister(map);
    }

    @Override
    public Observable<Result> getSmsCode(String tel) {
        // The first argument is always the fixed string "1", followed by the tel value as given.
        return CmiHttpManager
                .getInstance().getService(CommunityServiceApi.class)
                .getSmsCode("1", tel);
    }
}
