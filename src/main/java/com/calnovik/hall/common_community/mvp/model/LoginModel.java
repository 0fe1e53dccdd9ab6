/*
 * Sends a login request by passing username and password, exactly as given, to
 * CommunityServiceApi.getLogin. The LoginBean result comes back as an Observable, with no local
 * validation or storage.
 */
package com.calnovik.hall.common_community.mvp.model;

import com.calnovik.hall.common_community.api.CommunityServiceApi;
import com.calnovik.hall.common_community.bean.LoginBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.LoginController;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public class LoginModel implements LoginController.LoginModel {
    @Override
    public Observable<Result<LoginBean>> getLogin(String username, String password) {
        return CmiHttpManager
                .getInstance().getService(CommunityServiceApi.class)
                .getLogin(username, password);
    }
}
