/*
 * Connects an InvitationContranct view to InvitationModel: each method builds a request through
 * the model, runs it through CmiHttpManager's commonRequest and reports back to the view from a
 * BaseObserver. Every observer passes its Disposable to addSubscribe, and every onComplete is
 * empty. Only getInvitationInfo checks connectivity first, and only userPostInviation shows and
 * closes a loading view. getInvitationInfo reports failure through ErrorData; the other methods
 * show the exception message through showErrorMsg.
 */
package com.calnovik.hall.common_community.mvp.presenter;

import com.calnovik.hall.common_community.bean.InvitationBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.InvitationContranct;
import com.calnovik.hall.common_community.mvp.model.InvitationModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.phone.NetUtil;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 帖子详情: 详情, 点赞/取消, 收藏/取消, 举报, 发表评论
 */
public class InvitationPresenter extends InvitationContranct.InvitationPresenter {

    /**
     * Stores the view as given and creates a new InvitationModel for each presenter; mView and
     * mModel are fields inherited from the contract's presenter base.
     */
    public InvitationPresenter(InvitationContranct.InvitationView mView) {
        this.mView = mView;
        this.mModel = new InvitationModel();
    }

    @Override
    public void getInvitationInfo(String invitationId) {
        // Returns before any request when offline, so NoNetWork is the only callback in that case.
        if (!NetUtil.isConnected(AppUtils.getContext())) {
            mView.NoNetWork();
            return;
        }
        CmiHttpManager.getInstance().commonRequest(mModel.getInvitationInfo(invitationId), new BaseObserver<Result<InvitationBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<InvitationBean> invitationBeanResult) {
                // A missing data object and a missing info both count as no data; only a non-null
                // info reaches SuccessData.
                if (invitationBeanResult.getData() == null || invitationBeanResult.getData().getInfo() == null) {
                    mView.NoData();
                } else {
                    mView.SuccessData(invitationBeanResult.getData().getInfo());
                }
            }

            @Override
            public void onFail(ApiException e) {
                // Every failure here maps to ErrorData; the exception message is not passed on.
                mView.ErrorData();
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

    @Override
    public void userDz(String type, String id, int praiseState, int position) {
        // One model call serves both praise and cancel; only the success callback differs. For
        // example, praiseState 1 leads to userCancelDz(msg, position), and 0 or any other value
        // leads to userDzSuccess. position is passed through unchanged.
        CmiHttpManager.getInstance().commonRequest(mModel.userDz(type, id), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result result) {
                // 1表示这次是取消
                if (praiseState == 1) {
                    mView.userCancelDz(result.getMsg(), position);
                } else {
                    mView.userDzSuccess(result.getMsg(), position);
                }
            }

            @Override
            public void onFail(ApiException e) {
                // On failure neither praise callback is made; only the message is shown.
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

    @Override
    public void userSave(String type, String id, int position) {
        // The flipped value goes back to the view: position 1 reports 0, while 0 or any other
        // value reports 1.
        CmiHttpManager.getInstance().commonRequest(mModel.userSave(type, id), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result result) {
                // position是当前收藏状态, 成功后翻转
                mView.userSaveSuccess(result.getMsg(), position == 1 ? 0 : 1);
            }

            @Override
            public void onFail(ApiException e) {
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

    @Override
    public void userJb(String type, String id, String reason) {
        // Sends type, id and reason through the model and passes only the server message to
        // userJbSuccess.
        CmiHttpManager.getInstance().commonRequest(mModel.userJb(type, id, reason), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result result) {
                mView.userJbSuccess(result.getMsg());
            }

            @Override
            public void onFail(ApiException e) {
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

    @Override
    public void userPostInviation(String uid, String type, String content, List<String> photoUrls) {
        // The loading view opens before the request is sent and is closed in both onSuccess and
        // onFail; onComplete does not close it.
        mView.showLoadV("评论中...");
        // The model takes the arguments in a different order from this method: photoUrls first,
        // then uid and content.
        CmiHttpManager.getInstance().commonRequest(mModel.userPostInviation(photoUrls, uid, content), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result result) {
                mView.closeLoadV();
                // The server message is shown through showErrorMsg on success as well, before
                // postCommentSuccess.
                mView.showErrorMsg(result.getMsg());
                mView.postCommentSuccess();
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
                addSubscribe(d);
            }
        });
    }
}
