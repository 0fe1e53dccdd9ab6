/*
 * Declares the MVP contract for the user profile screen. The model uploads an image as multipart
 * RequestBody parts and fetches user info with a map of the same type, both as Observables. The
 * presenter mirrors the two calls, and the view gets the full upload Result but only the UserBean
 * for the info.
 */
package com.soldetec.www.module_usering.mvp.controller;

import com.soldetec.www.module_usering.bean.PostImageBean;
import com.soldetec.www.module_usering.bean.UserBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public interface UserController {
    interface UserModel extends BaseModel {
        Observable<Result<PostImageBean>> postImage(Map<String, RequestBody> map);
        Observable<Result<UserBean>> getUserInfo(Map<String, RequestBody> map);
    }
    interface UserView extends BaseView {
        void postImageSuccessData(Result<PostImageBean> data);
        void getInfo(UserBean data);
    }
    abstract class UserPresenter extends BasePreaenter<UserView,UserModel>{
        public abstract void postImage(Map<String, RequestBody> map);
        public abstract void getUserInfo(Map<String, RequestBody> map);
    }
}
