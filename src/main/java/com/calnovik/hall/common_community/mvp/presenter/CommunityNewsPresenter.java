/*
 * Loads the community feed and a user's saved posts, and toggles likes, for the CommunityNewsView.
 * Every request goes through HttpManager, using the CommunityNewsModel made in the constructor.
 * Both list requests report through the same SuccessCommuityNewsList and ErrorData callbacks, so
 * the callback alone does not say which list arrived.
 */
package com.calnovik.hall.common_community.mvp.presenter;

import com.calnovik.hall.common_community.bean.CommunityNewsBean;
import com.calnovik.hall.common_community.mvp.contranct.CommunityNewsContranct;
import com.calnovik.hall.common_community.mvp.model.CommunityNewsModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class CommunityNewsPresenter extends CommunityNewsContranct.CommunityNewsPresenter {
    public CommunityNewsPresenter(CommunityNewsContranct.CommunityNewsView mView) {
        this.mView = mView;
        this.mModel = new CommunityNewsModel();
    }

    @Override
    public void getCommunityNewsList(String position, int page) {
        // position and page go to the model unchanged. This presenter makes no last-page or
        // empty-page checks, so the view decides from the list it receives.
        HttpManager.newInstance().commonRequest(mModel.getCommunityNewsList(position, page), new BaseObserver<Result<CommunityNewsBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<CommunityNewsBean> communitynewslistBeanResult) {
                // The page's list is passed on as is, even when empty. A failed feed request
                // reports ErrorData.
                mView.SuccessCommuityNewsList(communitynewslistBeanResult.getData().getList());
            }

            @Override
            public void onFail(ApiException e) {
                mView.ErrorData();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    @Override
    public void userDz(String type, String targetId, int current, int position) {
        // The loading view shown here is closed in both onSuccess and onFail. The subscribe and
        // complete callbacks do nothing.
        mView.showLoadV("请稍后...");
        HttpManager.newInstance().commonRequest(mModel.userDz(type, targetId), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result result) {
                mView.closeLoadV();
                // A current of 1 routes the success to userCancelDz; any other value, say 0,
                // routes it to userDzSuccess. The server's message and the unchanged position go
                // with it, and a failure shows the exception's message.
                if (current == 1) {
                    mView.userCancelDz(result.getMsg(), position);
                } else {
                    mView.userDzSuccess(result.getMsg(), position);
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showErrorMsg(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    @Override
    public void getUserSaveList(String user_id) {
        // user_id is passed to the model as given. The response has the same CommunityNewsBean
        // shape as the feed, which is why it can share the feed's callback.
        HttpManager.newInstance().commonRequest(mModel.getUserSaveList(user_id), new BaseObserver<Result<CommunityNewsBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<CommunityNewsBean> communitynewslistBeanResult) {
                // Saved posts use the same view callback as the feed, so the view handles both
                // lists alike. This request also reports ErrorData on failure.
                mView.SuccessCommuityNewsList(communitynewslistBeanResult.getData().getList());
            }

            @Override
            public void onFail(ApiException e) {
                mView.ErrorData();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }
}
