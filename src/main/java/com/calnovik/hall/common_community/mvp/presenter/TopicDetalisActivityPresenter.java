/*
 * Loads one topic's info for an activity view and sends attention requests for it, both through a
 * new HttpManager instance. Neither call checks connectivity first. Every failure path only shows
 * a fixed message, so the view's content stays as it was.
 */
package com.calnovik.hall.common_community.mvp.presenter;

import com.calnovik.hall.common_community.bean.GambitDataBean;
import com.calnovik.hall.common_community.mvp.contranct.TopicDetalisActivityContranct;
import com.calnovik.hall.common_community.mvp.model.TopicDetalisActivityModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class TopicDetalisActivityPresenter extends TopicDetalisActivityContranct.TopicDetalisActivityPresenter
 {

    public TopicDetalisActivityPresenter(TopicDetalisActivityContranct.TopicDetalisActivityView mView) {
        this.mView = mView;
        mModel = new TopicDetalisActivityModel();
    }

    @Override
    public void getGambitData(String id) {
        // The id goes to the model unchanged, and the observer uses the application context.
        HttpManager.newInstance().commonRequest(mModel.getGambitData(id), new BaseObserver<Result<GambitDataBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(Result<GambitDataBean> result) {
                // This check also covers a null result itself. Both a null result and missing data
                // show the fixed message rather than an error state.
                if(result==null||result.getData()==null){
                    mView.showErrorMsg("服务器繁忙,请稍后重试!");
                }else{
                    // Only the info part of the data reaches the view.
                    mView.SuccessData(result.getData().getInfo());
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.showErrorMsg("服务器繁忙,请稍后重试!");
            }

            @Override
            public void onComplete() {

            }

        });
    }

    @Override
    public void setAttention(String type, String targetId) {
        HttpManager.newInstance().commonRequest(mModel.setAttention(type,targetId), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(Result result) {
                // The server's message is shown before setAttentionSuccess. The failure path below
                // shows fixed text and skips that callback.
                mView.showErrorMsg(result.getMsg());
                mView.setAttentionSuccess();
            }

            @Override
            public void onFail(ApiException e) {
                mView.showErrorMsg("服务器繁忙,请稍后重试!");
            }

            @Override
            public void onComplete() {

            }

        });
    }
}
