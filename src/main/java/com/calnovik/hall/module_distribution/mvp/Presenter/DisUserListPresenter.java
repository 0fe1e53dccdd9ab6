/*
 * Loads one page of users for the distribution user list. getUserList passes the course type,
 * keywords, page size and page number to DisUserListModel and reports the result to the view. page
 * == 1 marks a first load, which shows whole-screen states (ErrorData, NoData), while later pages
 * keep the list already shown and only show a message. After each page the view is told through
 * isLoadData whether another page may follow.
 */
package com.calnovik.hall.module_distribution.mvp.Presenter;

import android.util.Log;

import com.calnovik.hall.module_distribution.R;
import com.calnovik.hall.module_distribution.bean.UserItemBean;
import com.calnovik.hall.module_distribution.mvp.contranct.DisUserListContract;
import com.calnovik.hall.module_distribution.mvp.model.DisUserListModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class DisUserListPresenter extends DisUserListContract.DisUserListPresenter {
    public DisUserListPresenter(DisUserListContract.DisUserListView mView) {
        this.mView = mView;
        mModel = new DisUserListModel();
    }

    @Override
    public void getUserList(String course_type, String keywords,int limit, int page) {
        HttpManager.newInstance().commonRequest(
                mModel.getUserList(course_type,keywords,limit, page),
                new BaseObserver<Result<UserItemBean>>(AppUtils.getContext()) {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result<UserItemBean> result) {
                        // A null Result is handled like a failed request: the full error view on
                        // page 1, and on later pages the network-error message with no further
                        // paging.
                        if (result == null) {
                            if (page == 1) {
                                mView.ErrorData();
                            }else {
                                mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                                mView.isLoadData(false);
                            }
                        } else {
                            // The left-to-right order keeps a null data object or null list from
                            // reaching size(); all three empty forms count as no items.
                            if (result.getData() == null || result.getData().getList() == null || result.getData().getList().size() == 0){
                                if (page == 1) {
                                    mView.NoData();
                                }else {
                                    // An empty later page shows the last-data message and passes
                                    // false to isLoadData.
                                    mView.showErrorMsg("已是最后数据！");
                                    mView.isLoadData(false);
                                }
                            }else {
                                mView.SuccessData(result.getData().getList());
                                Log.e("获取的大小111", result.getData().getList().size()+"");
                                // The cutoff is the constant 10, not limit. A page of 7 items ends
                                // paging and a page of 10 asks for more, while with limit 20 a
                                // page of 15 still ends paging.
                                if (result.getData().getList().size() < 10){
                                    mView.isLoadData(false);
                                }else {
                                    mView.isLoadData(true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Unlike the null-Result branch, a later-page failure here shows the
                        // message but makes no isLoadData call.
                        if (page == 1) {
                            mView.ErrorData();
                        }else {
                            mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
