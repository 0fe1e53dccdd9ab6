/*
 * Drives the college major post feed: a paged post list, follow and praise actions, and stick
 * data. Each sends a model Observable through CmiHttpManager.commonRequest and reports back to the
 * view, and every subscription is registered with addSubscribe. The post list checks connectivity
 * first and then picks a view callback by page: page 1 results go to ErrorData or NoData, while
 * later pages get a message plus an isLoadMore flag.
 */
package com.calnovik.hall.common_community.mvp.presenter;

import com.calnovik.hall.common_community.bean.CollegePostListBean;
import com.calnovik.hall.common_community.bean.StickDataBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.CollegeMajorFragmentContranct;
import com.calnovik.hall.common_community.mvp.model.CollegeMajorFragmentModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.phone.NetUtil;

import io.reactivex.disposables.Disposable;

public class CollegeMajorFragmentPresenter extends CollegeMajorFragmentContranct.CollegeMajorFragmentPresenter {

    public CollegeMajorFragmentPresenter(CollegeMajorFragmentContranct.CollegeMajorFragmentView mView) {
        this.mView = mView;
        mModel = new CollegeMajorFragmentModel();
    }

    @Override
    public void getCollegePostList(String majorId, String artId, int page) {
        // Without a connection the view gets NoNetWork and no request is made, whatever the page.
        if (!NetUtil.isConnected(AppUtils.getContext())) {
            mView.NoNetWork();
            return;
        }
        // Page size is fixed at 5 here and reused below as the threshold for further pages, so
        // change both together.
        CmiHttpManager.getInstance().commonRequest(mModel.getCollegePostList(majorId, artId, page, 5), new BaseObserver<Result<CollegePostListBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<CollegePostListBean> result) {
                // Missing data on page 1 reports ErrorData, while on a later page a message is
                // shown and load-more is left enabled.
                if (result.getData() == null) {
                    if (page == 1) {
                        mView.ErrorData();
                    } else {
                        mView.showErrorMsg("服务器繁忙，请稍后尝试！");
                        mView.isLoadMore(true);
                    }
                } else {
                    // A null or empty list marks the end: page 1 shows NoData, and later pages
                    // show a message and switch load-more off.
                    if (result.getData().getList() == null || result.getData().getList().size() == 0) {
                        if (page == 1) {
                            mView.NoData();
                        } else {
                            mView.showErrorMsg("已经没有数据了!");
                            mView.isLoadMore(false);
                        }
                    } else {
                        // Load-more depends on the count returned against the 5 asked for. For
                        // example, 3 items turn it off, while 5 keep it on.
                        if (result.getData().getList().size() < 5) {
                            mView.isLoadMore(false);
                        } else {
                            mView.isLoadMore(true);
                        }
                        // The list is passed on only after the load-more flag has been set,
                        // whether it holds 1 item or 5.
                        mView.getCollegePostListData(result.getData().getList());
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
                // Failures mirror the missing-data case: page 1 shows ErrorData, and later pages
                // show the exception message and keep load-more on.
                if (page == 1) {
                    mView.ErrorData();
                } else {
                    mView.showErrorMsg(e.getMessage());
                    mView.isLoadMore(true);
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void setAttention(String type, String targetId) {
        CmiHttpManager.getInstance().commonRequest(mModel.setAttention(type, targetId), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result result) {
                // The server's message is shown first, then setAttentionSuccess is called.
                // onSuccess does not inspect the result any further, so the view is told of
                // success for any result BaseObserver passes here.
                mView.showErrorMsg(result.getMsg());
                mView.setAttentionSuccess();
            }

            @Override
            public void onFail(ApiException e) {
                mView.showErrorMsg("服务器繁忙,请稍后重试!");
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void setPraise(String type, String postId) {
        CmiHttpManager.getInstance().commonRequest(mModel.setPraise(type, postId), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result result) {
                // Follows the same pattern as setAttention: it shows the server message, then
                // calls setPraiseSuccess.
                mView.showErrorMsg(result.getMsg());
                mView.setPraiseSuccess();
            }

            @Override
            public void onFail(ApiException e) {
                mView.showErrorMsg("服务器繁忙,请稍后重试!");
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getStickData(String dynamicId, String userId) {
        CmiHttpManager.getInstance().commonRequest(mModel.getStickData(dynamicId, userId), new BaseObserver<Result<StickDataBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<StickDataBean> result) {
                // A null result or null data is ignored, so the view gets no callback in that
                // case, and only failures show a message.
                if (result != null && result.getData() != null) {
                    mView.getStickSuccess(result.getData().getList());
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.showErrorMsg("服务器繁忙,请稍后重试!");
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
