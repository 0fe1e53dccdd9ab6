/*
 * Backs a match detail screen with the same request pattern as the course presenter. It loads
 * match data, checks purchase state by course id, fetches a token list under a loading dialog and
 * toggles the user's collection of the match. Each method sends one request through the model and
 * reports the outcome to its own view callback. Only getMatchInfo checks for a detached view
 * before updating it. The collection toggle takes a state value and reports the opposite one back.
 */
package com.soldetec.www.module_course.mvp.presenter;

import android.annotation.SuppressLint;

import com.soldetec.www.module_main.bean.BjyTokenBean;
import com.soldetec.www.module_course.bean.BuyBean;
import com.soldetec.www.module_course.bean.MatchInfoBean;
import com.soldetec.www.module_course.mvp.contranct.MatchInfoContranct;
import com.soldetec.www.module_course.mvp.module.MatchInfoModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class MatchInfoPresenter extends MatchInfoContranct.MatchInfoPresenter {
    /**
     * Binds the view and creates the model read by every request method.
     */
    public MatchInfoPresenter(MatchInfoContranct.MatchInfoView mView) {
        this.mView = mView;
        mModel = new MatchInfoModel();
    }

    @SuppressLint("CheckResult")
    @Override
    public void getMatchInfo(String matchId) {
        HttpManager.newInstance().commonRequest(mModel.getMatchInfo(matchId), new BaseObserver<Result<MatchInfoBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<MatchInfoBean> result) {
                if (mView == null) {
                    return;
                }
                // A reply with no data shows the error state; otherwise the whole bean goes to
                // SuccessData.
                if (result.getData() == null) {
                    mView.ErrorData();
                } else
                    mView.SuccessData(result.getData());
            }

            @Override
            public void onFail(ApiException e) {
                // A failure that arrives after the view is gone is dropped.
                if (mView == null) {
                    return;
                }
                mView.ErrorData();
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getIsBuy(String courseId) {
        HttpManager.newInstance().commonRequest(mModel.getIsBuy(courseId), new BaseObserver<Result<BuyBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<BuyBean> result) {
                // The try block stops an exception from reading the result or calling the view
                // from propagating out of this callback; the purchase info is passed on even when
                // it is null.
                try {
                    mView.SuccessBuy(result.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @SuppressLint("CheckResult")
            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getBjyToken(String matchId) {
        mView.showLoadV("请求中.....");
        HttpManager.newInstance().commonRequest(mModel.getBjyToken(matchId), new BaseObserver<Result<BjyTokenBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<BjyTokenBean> result) {
                // The dialog is closed before the data check, so it goes away on both the
                // fetch-failed path and the success path.
                mView.closeLoadV();
                if (result.getData() == null) {
                    mView.showErrorMsg("获取失败");
                    return;
                }
                mView.SuccessBjyToken(result.getData().getList());
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                // The exception's own message is shown to the user.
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

    @SuppressLint("CheckResult")
    @Override
    public void userCollectMatch(final int isColl, String matchId) {
        HttpManager.newInstance().commonRequest(mModel.userCollectMatch(isColl, matchId), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result result) {
                try {
                    // The reported state is the inverse of isColl: 0 becomes 1 and any other value
                    // becomes 0, so isColl 0 reports 1 and isColl 1 reports 0.
                    mView.SuccessCollect(isColl == 0 ? 1 : 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @SuppressLint("CheckResult")
            @Override
            public void onFail(ApiException e) {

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
