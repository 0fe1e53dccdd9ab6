/*
 * Drives two paged collection lists, courses and matches, and deletes a single entry of either
 * kind, sending each server reply to MyCollectView. Both list methods follow the same rules. A
 * problem on page 1 becomes ErrorData or NoData, and a problem on a later page becomes a message
 * with isLoadData(false). A non-empty page sets isLoadData from whether it held 10 or more items.
 * The delete methods show a loading view first and close it in both onSuccess and onFail. All four
 * calls use the mView and mModel set in the constructor.
 */
package com.soldetec.www.module_usering.mvp.presenter;

import android.util.Log;

import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.bean.CollectCourseBean;
import com.soldetec.www.module_usering.bean.CollectMatchBean;
import com.soldetec.www.module_usering.mvp.controller.MyCollectContract;
import com.soldetec.www.module_usering.mvp.model.MyCollectModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class MyCollectPresenter extends MyCollectContract.MyCollectPresenter {

    /**
     * Stores the view and creates MyCollectModel, which supplies the request for each of the four
     * operations.
     */
    public MyCollectPresenter(MyCollectContract.MyCollectView mView) {
        this.mView = mView;
        mModel = new MyCollectModel();
    }

    @Override
    public void getMyCollectCourseList(int page) {
        // Items are read from result.getData().getList(). The observer captures page so its
        // callbacks know which page they answer.
        HttpManager.newInstance().commonRequest(mModel.getMyCollectCourseList(page), new BaseObserver<Result<CollectCourseBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<CollectCourseBean> result) {
                // A null result is handled like a network failure, not like an empty list.
                if (result == null) {
                    if (page == 1) {
                        mView.ErrorData();
                    } else {
                        mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                        mView.isLoadData(false);
                    }
                } else if (result.getData() == null || result.getData().getList() == null || result.getData().getList().size() == 0) {
                    // An empty page after the first shows the end-of-list message and passes false
                    // to isLoadData.
                    if (page == 1) {
                        mView.NoData();
                    } else {
                        mView.showErrorMsg("已是最后数据！");
                        mView.isLoadData(false);
                    }
                } else {
                    mView.SuccessCourseData(result.getData().getList());
                    Log.e("获取的大小111",""+result.getData().getList().size());
                    // A page of 9 items passes false and a page of 12 passes true; the cut-off is
                    // 10.
                    if(result.getData().getList().size()<10){
                        mView.isLoadData(false);
                    }else {
                        mView.isLoadData(true);
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
                if (mView == null) {
                    return;
                }
                // Error codes 1003, 1002 and 1000 all go to NoNetWork whatever the page.
                if (e.getErrorCode() == 1003 || e.getErrorCode() == 1002 || e.getErrorCode() == 1000) {
                    mView.NoNetWork();
                } else {
                    if (page == 1) {
                        mView.ErrorData();
                    } else {
                        mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                    }
                }
            }

            @Override
            public void onComplete() {

            }

            // The Disposable passed here is not kept by this presenter.
            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    @Override
    public void getMyCollectMatchList(int page) {
        // Follows the same flow as getMyCollectCourseList, but the items go to SuccessMatchData.
        HttpManager.newInstance().commonRequest(mModel.getMyCollectMatchList(page), new BaseObserver<Result<CollectMatchBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<CollectMatchBean> result) {
                if (result == null) {
                    if (page == 1) {
                        mView.ErrorData();
                    } else {
                        mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                        mView.isLoadData(false);
                    }
                } else if (result.getData() == null || result.getData().getList() == null || result.getData().getList().size() == 0) {
                    if (page == 1) {
                        mView.NoData();
                    } else {
                        mView.showErrorMsg("已是最后数据！");
                        mView.isLoadData(false);
                    }
                } else {
                    mView.SuccessMatchData(result.getData().getList());
                    Log.e("获取的大小111",""+result.getData().getList().size());
                    // For example, 3 matches passes false and 10 passes true.
                    if(result.getData().getList().size()<10){
                        mView.isLoadData(false);
                    }else {
                        mView.isLoadData(true);
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
                if (mView == null) {
                    return;
                }
                if (e.getErrorCode() == 1003 || e.getErrorCode() == 1002 || e.getErrorCode() == 1000) {
                    mView.NoNetWork();
                } else {
                    if (page == 1) {
                        mView.ErrorData();
                    } else {
                        mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                    }
                }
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
    public void deleteCollectCourse(String id) {
        // With no view attached, the method returns before showing the loader, so no request is
        // made.
        if (mView == null) {
            return;
        }
        mView.showLoadV("删除中...");
        // Result is used raw here, and onSuccess only checks whether getData() is null.
        HttpManager.newInstance().commonRequest(mModel.deleteCollectCourse(id), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result result) {
                // The loader is closed in both onSuccess and onFail before the outcome is shown.
                mView.closeLoadV();
                // A reply without data counts as a failure and shows the busy, retry-later
                // message.
                if (result.getData() == null) {
                    mView.showErrorMsg("系统繁忙,请稍后重试!");
                } else {
                    mView.deleteCollectCourseSuccess();
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                // The exception's message is shown as it is.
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
    public void deleteCollectMatch(String id) {
        // Uses the same guard as deleteCollectCourse: if there is no view, no request is made.
        if (mView == null) {
            return;
        }
        mView.showLoadV("删除中...");
        HttpManager.newInstance().commonRequest(mModel.deleteCollectMatch(id), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result result) {
                mView.closeLoadV();
                // A missing data field shows the retry message; otherwise the view is told through
                // deleteCollectCourseSuccess.
                if (result.getData() == null) {
                    mView.showErrorMsg("系统繁忙,请稍后重试!");
                } else {
                    mView.deleteCollectCourseSuccess();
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
