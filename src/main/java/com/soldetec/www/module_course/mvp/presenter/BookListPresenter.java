/*
 * Loads two paged lists, books and book records, through the model and passes each outcome to the
 * view. Both methods use the same decision path. A null result on the first page becomes a
 * full-screen error state, and on a later page it becomes a message and stops further loading. A
 * non-empty page is delivered, and load-more stays on only when the page holds at least ten items.
 * An empty page means no data on page one and the end of the list after that, while three specific
 * error codes go to the no-network state on any page.
 */
package com.soldetec.www.module_course.mvp.presenter;

import android.annotation.SuppressLint;
import android.util.Log;

import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.bean.BookListBean;
import com.soldetec.www.module_course.bean.BookRecordListBean;
import com.soldetec.www.module_course.mvp.contranct.BookListContranct;
import com.soldetec.www.module_course.mvp.module.BookListModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class BookListPresenter extends BookListContranct.BookListPresenter {
    /**
     * Sets the inherited view and model fields, which every request method reads, so both must be
     * in place before any call.
     */
    public BookListPresenter(BookListContranct.BookListView mView) {
        this.mView = mView;
        mModel = new BookListModel();
    }

    @SuppressLint("CheckResult")
    @Override
    public void getBookList(int page) {
        HttpManager.newInstance().commonRequest(mModel.getBookList(page), new BaseObserver<Result<BookListBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<BookListBean> result) {
                if (result == null) {
                    // Page one has nothing on screen yet, so the whole screen shows the error;
                    // later pages keep the items already loaded and only report the failure.
                    if (page == 1) {
                        mView.ErrorData();
                    } else {
                        mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                        mView.isLoadMore(false);
                    }
                    return;
                }
                if (result.getData().getList() != null && result.getData().getList().size() != 0) {
                    mView.SuccessBookList(result.getData().getList());
                    Log.e("获取的大小111", result.getData().getList().size() + "");
                    // Fewer than ten items counts as the last page: page 3 returning 7 items is
                    // shown and load-more is turned off, while 10 items keeps it on so page 4 can
                    // be requested.
                    if (result.getData().getList().size() < 10) {
                        mView.isLoadMore(false);
                    } else {
                        mView.isLoadMore(true);
                    }
                } else {
                    // A null or empty list on page one means there is no data at all; on a later
                    // page it means the previous page was the last, so an end-of-list message is
                    // shown and load-more is turned off.
                    if (page == 1) {
                        mView.NoData();
                    } else {
                        mView.showErrorMsg("已是最后数据！");
                        mView.isLoadMore(false);
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
                // A failure that arrives when no view is attached is dropped.
                if (mView == null) {
                    return;
                }
                // Codes 1003, 1002 and 1000 all show the no-network state, even on later pages;
                // any other failure follows the same first-page versus later-page split as a null
                // result.
                if (e.getErrorCode() == 1003 || e.getErrorCode() == 1002 || e.getErrorCode() == 1000) {
                    mView.NoNetWork();
                } else {
                    if (page == 1) {
                        mView.ErrorData();
                    } else
                        mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                }
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getBookRecordList(int page) {
        // Same flow as getBookList, except the items come from getData() of the bean.
        HttpManager.newInstance().commonRequest(mModel.getBookRecordList(page), new BaseObserver<Result<BookRecordListBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<BookRecordListBean> result) {
                if (result == null) {
                    if (page == 1) {
                        mView.ErrorData();
                    } else {
                        mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                        mView.isLoadMore(false);
                    }
                    return;
                }
                // The records come through SuccessBookRecordList, and the same ten-item threshold
                // decides whether load-more stays on.
                if (result.getData().getData() != null && result.getData().getData().size() != 0) {
                    mView.SuccessBookRecordList(result.getData().getData());
                    Log.e("获取的大小111", result.getData().getData().size() + "");
                    if (result.getData().getData().size() < 10) {
                        mView.isLoadMore(false);
                    } else {
                        mView.isLoadMore(true);
                    }
                } else {
                    if (page == 1) {
                        mView.NoData();
                    } else {
                        mView.showErrorMsg("已是最后数据！");
                        mView.isLoadMore(false);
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
                    } else
                        mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                }
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
