/*
 * Loads a page of a post's comments and toggles a like on one, reporting to the CommentView. Both
 * requests go through HttpManager with the CommentModel made in the constructor. The list request
 * reports any unusable outcome as NoData, while the like request shows a loading view and closes
 * it on either result.
 */
package com.calnovik.hall.common_community.mvp.presenter;

import com.calnovik.hall.common_community.bean.CommentBean;
import com.calnovik.hall.common_community.mvp.contranct.CommentContranct;
import com.calnovik.hall.common_community.mvp.model.CommentModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class CommentPresenter extends CommentContranct.CommentPresenter {
    public CommentPresenter(CommentContranct.CommentView mView) {
        this.mView = mView;
        this.mModel = new CommentModel();
    }

    @Override
    public void getCommentList(String post_id, String type, String target_id, int page) {
        // NoData covers null data, a null or empty list, a failed request, and any exception in
        // the success branch. That includes an exception thrown by the view's own
        // SuccessCommentList, since the try wraps that call too. On success the total is passed
        // along with the list.
        HttpManager.newInstance().commonRequest(mModel.getCommentList(post_id, type, target_id, page), new BaseObserver<Result<CommentBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<CommentBean> commentBeanResult) {
                try {
                    if (commentBeanResult.getData() == null || commentBeanResult.getData().getList() == null || commentBeanResult.getData().getList().size() == 0) {
                        mView.NoData();
                    } else {
                        mView.SuccessCommentList(commentBeanResult.getData().getList(), commentBeanResult.getData().getTotal());
                    }
                } catch (Exception e) {
                    mView.NoData();
                }

            }

            @Override
            public void onFail(ApiException e) {
                mView.NoData();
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
        mView.showLoadV("请稍后...");
        HttpManager.newInstance().commonRequest(mModel.userDz(type, targetId), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result result) {
                mView.closeLoadV();
                // A current of 1 sends the success to userCancelDz; any other value, e.g. 0, sends
                // it to userDzSuccess. position is only echoed back, and a failure closes the
                // loader and shows the exception's message.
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
}
