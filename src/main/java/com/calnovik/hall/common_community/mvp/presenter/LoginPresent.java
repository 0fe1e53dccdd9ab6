/*
 * Sends a login with the given name and password, with a loading dialog around the request. The
 * dialog opens before the request and closes on both success and failure, before the view's own
 * callback runs. There is no connectivity check here. The whole Result, not just its data, goes to
 * setData, so the view decides what a successful call with a bad result means.
 */
package com.calnovik.hall.common_community.mvp.presenter;

import com.calnovik.hall.common_community.bean.LoginBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.LoginController;
import com.calnovik.hall.common_community.mvp.model.LoginModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

/**
 * 社区登录: 手机号+密码, 成功的结果交给setData
 */
public class LoginPresent extends LoginController.LoginPresenter {

    public LoginPresent(LoginController.LoginView mView) {
        this.mView = mView;
        this.mModel = new LoginModel();
    }

    @Override
    public void getLogin(String loginName, String loginPws) {
        // Both onSuccess and onFail close this dialog, so dropping either close call would leave
        // it on screen after that outcome.
        mView.showLoadV("登录中...");
        CmiHttpManager.getInstance().commonRequest(mModel.getLogin(loginName, loginPws), new BaseObserver<Result<LoginBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<LoginBean> loginBeanResult) {
                mView.closeLoadV();
                mView.setData(loginBeanResult);
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                // The exception's message is shown to the user as it is.
                mView.showErrorMsg(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }
        });
    }
}
