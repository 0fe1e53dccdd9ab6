/*
 * Loads a paged list of topic posts filtered by name and type for a fragment view, and sends
 * attention and praise requests. Every request goes through a new HttpManager instance, and a
 * BaseObserver turns its outcome into view calls. Only the list load checks connectivity first. It
 * uses page to decide whether a problem replaces the screen state (page 1) or only changes the
 * load-more flag (later pages).
 */
package com.calnovik.hall.common_community.mvp.presenter;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.bean.GambitListDataBean;
import com.calnovik.hall.common_community.mvp.contranct.TopicDetailsFragmentContranct;
import com.calnovik.hall.common_community.mvp.model.TopicDetailsFragmentModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.phone.NetUtil;

import io.reactivex.disposables.Disposable;

public class TopicDetailsFragmentPresenter extends TopicDetailsFragmentContranct.TopicDetailsFragmentPresenter {

    public TopicDetailsFragmentPresenter(TopicDetailsFragmentContranct.TopicDetailsFragmentView mView) {
        this.mView = mView;
        mModel = new TopicDetailsFragmentModel();
    }

    @Override
    public void getGambitListData(String name, String type, int page) {
        if (!NetUtil.isConnected(AppUtils.getContext())) {
            mView.NoNetWork();
        } else {
            HttpManager.newInstance().commonRequest(mModel.getGambitListData(name, type, page), new BaseObserver<Result<GambitListDataBean>>(AppUtils.getContext()) {
                @Override
                public void onSubscribe(Disposable d) {
                    addSubscribe(d);
                }

                @Override
                public void onSuccess(Result<GambitListDataBean> result) {
                    if (result.getData() == null) {
                        // Missing data on a later page shows no message here; load-more is simply
                        // left on so that the page can be retried.
                        if(page==1){
                            mView.ErrorData();
                        }else{
                            mView.isLoadMore(true);
                        }
                    } else {
                        // A null list and an empty list are treated alike.
                        if(result.getData().getList()==null||result.getData().getList().size()==0){//没有数据
                                if(page==1){//首次访问没获取到数据
                                    mView.NoData();
                                }else{
                                    mView.showErrorMsg("已经没有数据了");
                                    mView.isLoadMore(false);
                                }
                        }else{//返回有数据
                                // Ten is the page-size threshold: 10 or more items keep load-more
                                // on. For example, 3 items on page 2 turn it off.
                                if(result.getData().getList().size()<10){//没有更多数据了
                                    mView.isLoadMore(false);
                                }else{
                                    mView.isLoadMore(true);
                                }
                                // The view receives only this page's list, and the presenter keeps
                                // no list of its own.
                                mView.SuccessData(result.getData().getList());
                        }
                    }
                }

                @Override
                public void onFail(ApiException e) {
                    if (page == 1) {
                        mView.ErrorData();
                    } else {
                        // The later-page failure text comes from a string resource, not from the
                        // exception.
                        mView.showErrorMsg(AppUtils.getString(R.string.network_error));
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
        // There is no connectivity check; the request is built from type and targetId by the model
        // and sent at once.
        HttpManager.newInstance().commonRequest(mModel.setAttention(type,targetId), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(Result result) {
                // The server's message is shown first, then the view is told the attention change
                // succeeded. On failure only a fixed message appears.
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

    @Override
    public void setPraise(String type, String postId) {
        // The praise request follows the same flow as setAttention, ending in setPraiseSuccess.
        HttpManager.newInstance().commonRequest(mModel.setPraise(type,postId), new BaseObserver<Result>(AppUtils.getContext()) {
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
