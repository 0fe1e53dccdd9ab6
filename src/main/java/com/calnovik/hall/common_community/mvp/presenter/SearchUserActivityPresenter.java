/*
 * Runs a paged search for the user search screen and maps each response to the view's error page,
 * empty page, list or load-more state. It follows the same cases and the same 10-item page size as
 * the topic search presenter, but sends the request through HttpManager.newInstance rather than
 * CmiHttpManager.
 */
package com.calnovik.hall.common_community.mvp.presenter;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.bean.SearchBean;
import com.calnovik.hall.common_community.mvp.contranct.SearchUserActivityContranct;
import com.calnovik.hall.common_community.mvp.model.SearchUserActivityModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class SearchUserActivityPresenter extends SearchUserActivityContranct.SearchUserActivityPresenter {

    public SearchUserActivityPresenter(SearchUserActivityContranct.SearchUserActivityView mView) {
        this.mView = mView;
        mModel = new SearchUserActivityModel();
    }

    @Override
    public void getTopicSearch(String keyword, int page) {
        HttpManager
                .newInstance()
                .commonRequest(mModel.getTopicSearch(keyword,page), new BaseObserver<Result<SearchBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<SearchBean> entity) {
                        // Null data counts as a network error: page 1 shows the error page, later
                        // pages keep their list and leave load more on for a retry.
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
                            // An empty list on page 1 shows the empty page; on a later page it
                            // means the end was already reached, so load more is switched off.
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
                                // Fewer than 10 items marks the last page, so 4 results turn load
                                // more off and 10 leave it on.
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
                        // Same recovery as the null-data case, so a failed request and an empty
                        // response look alike to the view.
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

}
