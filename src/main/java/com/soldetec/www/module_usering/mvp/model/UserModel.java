/*
 * Supplies the user profile screen with two multipart requests from HttpApiService. getUserInfo
 * sends its RequestBody map to the service's update endpoint and returns the resulting UserBean,
 * and postImage uploads image parts. Both Observables are returned unsubscribed for the presenter.
 */
package com.soldetec.www.module_usering.mvp.model;

import com.soldetec.www.module_usering.bean.PostImageBean;
import com.soldetec.www.module_usering.bean.UserBean;
import com.soldetec.www.module_usering.config.HttpApiService;
import com.soldetec.www.module_usering.mvp.controller.UserController;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class UserModel implements UserController.UserModel {
    @Override
    public Observable<Result<UserBean>> getUserInfo(Map<String, RequestBody> map) {
        return HttpManager.newInstance().getService(HttpApiService.class).update(map);
    }

    @Override
    public Observable<Result<PostImageBean>> postImage(Map<String, RequestBody> map) {
        return HttpManager.newInstance().getService(HttpApiService.class).postImage(map);
    }


}
