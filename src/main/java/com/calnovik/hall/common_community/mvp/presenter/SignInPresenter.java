/*
 * Sends registration and SMS code requests for the sign-in flow and returns each server result to
 * the view. Registration shows a loading indicator that is closed on both success and failure,
 * while the SMS code request shows none. Neither request passes its disposable to addSubscribe.
 */
package com.calnovik.hall.common_community.mvp.presenter;

import android.util.Log;

import com.calnovik.hall.common_community.bean.SigninBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.SignInController;
import com.calnovik.hall.common_community.mvp.model.SignInModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class SignInPresenter extends SignInController.SignInPresenter {

    public SignInPresenter(SignInController.SignInView mView) {
        this.mView = mView;
        mModel = new SignInModel();
    }

    @Override
    public void getRegister(Map<String, String> params) {
        // Checked before the loading indicator is shown, so a missing view never gets a dialog;
        // the params map goes to the model unchanged.
        if (mView==null){
            return;
        }
        mView.showLoadV("请稍等...");
        CmiHttpManager
                .getInstance()
                .commonRequest(mModel.getRegister(params),new BaseObserver<Result<SigninBean>>(AppUtils.getContext()){
                    @Override
                    public void onSuccess(Result<SigninBean> userLoginBeanResult) {
                        // The indicator is closed before the result is handed over, on both paths,
                        // so it does not stay up after the request ends.
                        mView.closeLoadV();
                        mView.getRegister(userLoginBeanResult);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadV();
                        mView.showErrorMsg(e.getMessage());
                        Log.e("onSuccess: ",e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getSmsCode(String phone) {
        // Unlike getRegister there is no null view check and no loading indicator; the view gets
        // the raw result and decides what it means.
        CmiHttpManager
                .getInstance()
                .commonRequest(mModel.getSmsCode(phone),new BaseObserver<Result>(AppUtils.getContext()){
                    @Override
                    public void onSuccess(Result userLoginBeanResult) {
                        mView.getSmsCodeData(userLoginBeanResult);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // The server's message is both logged and shown to the user, and no retry
                        // is attempted.
                        Log.e("onFail: ", e.getMessage());
                        mView.showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
