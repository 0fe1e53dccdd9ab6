/*
 * Loads a subject's details and its paged topic posts for an activity view, and sends attention
 * and praise requests tied to that subject. Each method builds its request from the model created
 * in the constructor and runs it through CmiHttpManager. A BaseObserver then turns the outcome
 * into calls on the view. The detail and post-list loads check connectivity first and report
 * NoNetWork instead of sending; attention and praise send without that check. The post list uses
 * page to tell a first load, whose failures replace the screen state, from a later page, whose
 * failures only show a message and adjust the load-more flag.
 */
package com.calnovik.hall.common_community.mvp.presenter;

import com.calnovik.hall.common_community.bean.SubjectDetailsBean;
import com.calnovik.hall.common_community.bean.SubjectTopicBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.SubjectDetalisActivityContranct;
import com.calnovik.hall.common_community.mvp.model.SubjectDetalisActivityModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.phone.NetUtil;

import io.reactivex.disposables.Disposable;

public class SubjectDetalisActivityPresenter extends SubjectDetalisActivityContranct.SubjectDetalisActivityPresenter{

    /**
     * mView and mModel are inherited from the contract's presenter base; every callback below
     * reports through this view.
     */
    public SubjectDetalisActivityPresenter(SubjectDetalisActivityContranct.SubjectDetalisActivityView mView) {
        this.mView = mView;
        mModel = new SubjectDetalisActivityModel();
    }

    @Override
    public void getSubjectDetails(String id) {
        if (!NetUtil.isConnected(AppUtils.getContext())) {
            mView.NoNetWork();
        } else {
            // The observer is built with the application context from AppUtils, not with the
            // view's own context.
            CmiHttpManager.getInstance().commonRequest(mModel.getSubjectDetails(id), new BaseObserver<Result<SubjectDetailsBean>>(AppUtils.getContext()) {
                @Override
                public void onSubscribe(Disposable d) {
                    // Each request's Disposable is handed to addSubscribe from the presenter base.
                    addSubscribe(d);
                }

                @Override
                public void onSuccess(Result<SubjectDetailsBean> result) {
                    // A response without data is treated like a failed request, and only the info
                    // part of the data reaches the view.
                    if (result.getData() == null) {
                        mView.ErrorData();
                    } else {
                        mView.SuccessData(result.getData().getInfo());
                    }
                }

                @Override
                public void onFail(ApiException e) {
                    mView.ErrorData();
                }

                @Override
                public void onComplete() {

                }

            });
        }
    }

    @Override
    public void getTopicPostList(String id, int page) {
        if (!NetUtil.isConnected(AppUtils.getContext())) {
            mView.NoNetWork();
        } else {
            // Uses the same connectivity gate as the detail load, and page goes to the model
            // unchanged.
            CmiHttpManager.getInstance().commonRequest(mModel.getTopicPostList(id, page), new BaseObserver<Result<SubjectTopicBean>>(AppUtils.getContext()) {
                @Override
                public void onSubscribe(Disposable d) {
                    addSubscribe(d);
                }

                @Override
                public void onSuccess(Result<SubjectTopicBean> result) {
                    if (result.getData() == null) {
                        // On page 1 the view switches to its error state; on a later page the
                        // loaded posts stay, a message is shown and load-more stays on so that the
                        // same page can be asked for again.
                        if(page==1){
                            mView.ErrorData();
                        }else{
                            mView.showErrorMsg("服务器繁忙，请稍后尝试！");
                            mView.isLoadMore(true);
                        }
                    } else {
                        // A null list and an empty list are handled alike: NoData on page 1, or a
                        // message and load-more off on later pages.
                        if(result.getData().getList()==null||result.getData().getList().size()==0){
                            if(page==1){//首次访问没获取到数据
                                mView.NoData();
                            }else{
                                mView.showErrorMsg("已经没有数据了!");
                                mView.isLoadMore(false);
                            }
                        }else{
                            // A page with fewer than 10 posts counts as the last. For example, 7
                            // posts turn load-more off and 10 leave it on. A total that is an
                            // exact multiple of 10 therefore ends with one more empty request,
                            // which the branch above handles.
                            if(result.getData().getList().size()<10){
                                mView.isLoadMore(false);
                            }else{
                                mView.isLoadMore(true);
                            }
                            mView.getTopicSuccess(result.getData().getList());
                        }

                    }
                }

                @Override
                public void onFail(ApiException e) {
                    // Mirrors the null-data case, but the message shown comes from the exception.
                    if (page == 1) {
                        mView.ErrorData();
                    } else {
                        mView.showErrorMsg(e.getMessage());
                        mView.isLoadMore(true);
                    }
                }

                @Override
                public void onComplete() {

                }

            });
        }
    }

    @Override
    public void setAttention(String type, String targetId) {
        CmiHttpManager.getInstance().commonRequest(mModel.setAttention(type,targetId), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(Result result) {
                // The server's message is shown even on success, because showErrorMsg is the
                // view's general message channel; after that the view is told the change
                // succeeded.
                mView.showErrorMsg(result.getMsg());
                mView.setAttentionSuccess();
            }

            @Override
            public void onFail(ApiException e) {
                // On failure only a fixed message is shown, and setAttentionSuccess is not called,
                // so the view keeps its previous state.
                mView.showErrorMsg("服务器繁忙,请稍后重试!");
            }

            @Override
            public void onComplete() {

            }

        });
    }

    @Override
    public void setPraise(String type, String postId) {
        CmiHttpManager.getInstance().commonRequest(mModel.setPraise(type,postId), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(Result result) {
                mView.showErrorMsg(result.getMsg());
                mView.setPraiseSuccess();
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
