/*
 * Drives a fragment that shows recommended items, a paged list of followed topics, and follow and
 * praise actions, reporting to the GZFragmentView. Requests go through CmiHttpManager with the
 * GZFragmentModel built in the constructor. Each subscription's Disposable is handed to the base
 * presenter's addSubscribe. The two list loads check connectivity first; when offline they call
 * NoNetWork and send nothing.
 */
package com.calnovik.hall.common_community.mvp.presenter;

import com.calnovik.hall.common_community.bean.AttentionTopicBean;
import com.calnovik.hall.common_community.bean.RecommendBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.GZFragmentContranct;
import com.calnovik.hall.common_community.mvp.model.GZFragmentModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.phone.NetUtil;

import io.reactivex.disposables.Disposable;

public class GZFragmentPresenter extends GZFragmentContranct.GZFragmentPresenter {

    public GZFragmentPresenter(GZFragmentContranct.GZFragmentView mView) {
        this.mView = mView;
        this.mModel = new GZFragmentModel();
    }

    @Override
    public void getRecommendList() {
        if (!NetUtil.isConnected(AppUtils.getContext())) {
            mView.NoNetWork();
            return;
        }

        // A response with null data is treated like a failed request and ends in ErrorData.
        // Otherwise the list inside is passed on without a null or empty check.
        CmiHttpManager.getInstance().commonRequest(mModel.getRecommendList(), new BaseObserver<Result<RecommendBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<RecommendBean> recommendBeanResult) {
                if (recommendBeanResult.getData() == null) {
                    mView.ErrorData();
                } else {
                    mView.getRecommendData(recommendBeanResult.getData().getList());
                }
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
                addSubscribe(d);
            }
        });
    }

    /**
     * Page 1 is treated as the first load. Its problems end in ErrorData or isNoData, which speak
     * for the whole screen. Problems on later pages only change the load-more state or show a
     * message; for example, null data on page 3 just calls isLoadMore(true).
     */
    @Override
    public void getAttentionTopicList(int page) {
        if (!NetUtil.isConnected(AppUtils.getContext())) {
            mView.NoNetWork();
            return;
        }
        CmiHttpManager.getInstance().commonRequest(mModel.getAttentionTopicList(page), new BaseObserver<Result<AttentionTopicBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<AttentionTopicBean> attentiontopicBeanResult) {
                if (attentiontopicBeanResult.getData() == null) {
                    if (page == 1) {
                        mView.ErrorData();
                    } else {
                        mView.isLoadMore(true);
                    }
                } else {
                    if (attentiontopicBeanResult.getData().getList() == null || attentiontopicBeanResult.getData().getList().size() == 0) {
                        if (page == 1) {
                            mView.isNoData();
                        } else {
                            mView.showErrorMsg("已经没有数据了!");
                            mView.isLoadMore(false);
                        }
                    } else {

                        // Fewer than 10 items is taken as the last page, e.g. 7 items turn
                        // load-more off while exactly 10 leave it on. When the total is a multiple
                        // of 10, one more request comes back empty and ends in the "no more data"
                        // branch above.
                        if (attentiontopicBeanResult.getData().getList().size() < 10) {
                            mView.isLoadMore(false);
                        } else {
                            mView.isLoadMore(true);
                        }
                        mView.getAttentionListData(attentiontopicBeanResult.getData().getList());
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
                // A failed first page shows ErrorData. A failed later page shows the exception
                // text and keeps load-more on.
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

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }
        });
    }

    /**
     * Success shows the server message, then calls setAttentionSuccess. Any failure shows a fixed
     * busy-server message instead of the exception text. Unlike the list loads, there is no
     * connectivity check here.
     */
    @Override
    public void setAttention(String type, String targetId) {
        CmiHttpManager.getInstance().commonRequest(mModel.setAttention(type, targetId), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result result) {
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

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }
        });
    }

    /**
     * Same flow as setAttention. type and postId go to the model unchanged, and success ends in
     * setPraiseSuccess.
     */
    @Override
    public void setPraise(String type, String postId) {
        CmiHttpManager.getInstance().commonRequest(mModel.setPraise(type, postId), new BaseObserver<Result>(AppUtils.getContext()) {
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

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }
        });
    }
}
