/*
 * Runs a paged topic search and the praise and follow actions offered on its results, sending each
 * outcome to the view. Search responses are sorted by page number and list size into the view's
 * error page, empty page, error message, list and load-more state. Each request's disposable is
 * handed to the inherited addSubscribe.
 */
package com.calnovik.hall.common_community.mvp.presenter;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.bean.SearchBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.SearchActivityContranct;
import com.calnovik.hall.common_community.mvp.model.SearchActivityModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class SearchActivityPresenter extends SearchActivityContranct.SearchActivityPresenter {

    public SearchActivityPresenter(SearchActivityContranct.SearchActivityView mView) {
        this.mView = mView;
        mModel = new SearchActivityModel();
    }

    @Override
    public void getTopicSearch(String keyword, int page) {
        CmiHttpManager
                .getInstance()
                .commonRequest(mModel.getTopicSearch(keyword,page), new BaseObserver<Result<SearchBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<SearchBean> entity) {
                        // Null data is handled like a network failure: on page 1 the whole page
                        // shows the error state, while on a later page the current list stays and
                        // load more stays on so the user can retry.
                        if (entity.getData() == null) {
                            //没有数据
                            if (page == 1) {
                                //页面空
                                mView.ErrorData();
                            } else {
                                //提示网络异常
                                mView.showErrorMsg(AppUtils.getString(R.string.network_error));
                                mView.loadMore(true);
                            }
                        } else {
                            // A present but empty list means no results: page 1 shows the empty
                            // page, while on a later page it means the previous page was the last,
                            // so load more is switched off.
                            if (entity.getData().getList() == null || entity.getData().getList().size() == 0) {
                                //没有更多数据
                                if (page == 1) {
                                    //页面空
                                    mView.NoData();
                                } else {
                                    //本身没有更多数据
                                    mView.showErrorMsg("已经没有数据了");
                                    mView.loadMore(false);
                                }
                            } else {
                                // A full page is taken to be 10 items. For example 7 results
                                // switch load more off, while exactly 10 keep it on even if the
                                // next page turns out empty, which the branch above then handles.
                                if (entity.getData().getList().size() < 10) {
                                    //不足一页，没有更多数据
                                    mView.loadMore(false);
                                } else {
                                    mView.loadMore(true);
                                }
                                //有数据：显示正常布局
                                mView.SuccessData(entity.getData().getList());
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Failures mirror the null-data case, so page 1 and later pages recover
                        // the same way whichever path the error took.
                        if (page == 1) {
                            //页面空
                            mView.ErrorData();
                        } else {
                            //提示网络异常
                            mView.showErrorMsg(AppUtils.getString(R.string.network_error));
                            mView.loadMore(true);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void setPraise(String type, String postId) {
        CmiHttpManager
                .getInstance()
                .commonRequest(mModel.setPraise(type,postId), new BaseObserver<Result>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result entity) {
                        // The server's message is shown before the view is told to update its
                        // praise state; any failure shows one fixed busy message instead of the
                        // server's own error.
                        mView.showErrorMsg(entity.getMsg());
                        mView.setPraiseSuccess();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.showErrorMsg("服务器繁忙,请稍后重试!");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void setAttention(String type, String targetId) {
        CmiHttpManager
                .getInstance()
                .commonRequest(mModel.setAttention(type,targetId), new BaseObserver<Result>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result entity) {
                        // Same pattern as setPraise: server message first, then the view's
                        // callback, with type and target id passed to the model unchanged.
                        mView.showErrorMsg(entity.getMsg());
                        mView.setAttentionSuccess();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.showErrorMsg("服务器繁忙,请稍后重试!");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
