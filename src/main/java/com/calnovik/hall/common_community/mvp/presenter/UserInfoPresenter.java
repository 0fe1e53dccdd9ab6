/*
 * Fetches a user's info and follows or unfollows a user for a view. getUserInfo goes through
 * CmiHttpManager and reports only when data arrives. userAttention goes through a new HttpManager
 * instance and shows a loading indicator while its request runs. The value of isAttention decides
 * which view callback reports the result.
 */
package com.calnovik.hall.common_community.mvp.presenter;

import com.calnovik.hall.common_community.bean.UserInfoBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.UserInfoContranct;
import com.calnovik.hall.common_community.mvp.model.UserInfoModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class UserInfoPresenter extends UserInfoContranct.UserInfoPresenter {

    public UserInfoPresenter(UserInfoContranct.UserInfoView view) {
        mView = view;
        mModel = new UserInfoModel();

    }

    @Override
    public void getUserInfo(String userId) {
        // There is no connectivity check; userId goes to the model unchanged.
        CmiHttpManager.getInstance().commonRequest(mModel.getUserInfo(userId), new BaseObserver<Result<UserInfoBean>>(AppUtils.getContext()) {

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(Result<UserInfoBean> result) {
                // When data is null or the request fails, the view gets no call at all and keeps
                // whatever it was showing.
                if (result.getData() != null) {
                    mView.SuccessData(result.getData().getInfo());
                }
            }

            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void userAttention(String targetId, String userId, boolean isAttention) {
        // The loading indicator is shown before sending, and both onSuccess and onFail close it.
        mView.showLoadV("请稍后...");
        HttpManager.newInstance().commonRequest(mModel.userAttention(targetId,userId,isAttention), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(Result result) {
                mView.closeLoadV();
                mView.showErrorMsg(result.getMsg());
                // isAttention is also passed to the model when the request is built. Here true
                // leads to attentionSuccess and false to attentionCancel, after the server's
                // message.
                if(isAttention){
                    mView.attentionSuccess();
                }else{
                    mView.attentionCancel();
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                // A failure shows the exception's message rather than fixed text.
                mView.showErrorMsg(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
