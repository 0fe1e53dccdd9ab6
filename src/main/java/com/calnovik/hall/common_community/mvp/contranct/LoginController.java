/*
 * Defines the model, view and presenter roles for signing in with a login name and password. The
 * model returns a Result of LoginBean. The view has two callbacks: setData receives that whole
 * Result, and SuccessData takes an untyped object.
 */
package com.calnovik.hall.common_community.mvp.contranct;

import com.calnovik.hall.common_community.bean.LoginBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface LoginController {

    interface LoginModel extends BaseModel {
        Observable<Result<LoginBean>> getLogin(String loginName, String loginPwd);
    }

    interface LoginView extends BaseView {
        /**
         * Receives the whole Result, so the view itself can read its status as well as the
         * LoginBean.
         */
        void setData(Result<LoginBean> loginBeanResult);
        void SuccessData(Object data);

    }


    public abstract class LoginPresenter extends BasePreaenter<LoginView,LoginController.LoginModel> {
        public abstract void getLogin(String loginName, String loginPws);
    }

}
