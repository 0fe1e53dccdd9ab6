/*
 * Fetches the report list one page at a time through MyReportModel and turns each reply into
 * MyReportView calls. On page 1, a failure or an empty reply changes the view state through
 * ErrorData or NoData. On later pages these show a message instead, and a null or empty reply also
 * calls isLoadData(false). A page with items goes to SuccessData, and then isLoadData reports
 * whether at least 10 arrived.
 */
package com.soldetec.www.module_usering.mvp.presenter;

import android.util.Log;

import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.bean.ReportItemBean;
import com.soldetec.www.module_usering.mvp.controller.MyReportContract;
import com.soldetec.www.module_usering.mvp.model.MyReportModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class MyReportPresenter extends MyReportContract.MyReportPresenter{
    /**
     * Keeps the view and creates the model; getMyReportList relies on both.
     */
    public MyReportPresenter(MyReportContract.MyReportView mView) {
        this.mView = mView;
        mModel=new MyReportModel();
    }



    @Override
    public void getMyReportList(int page) {
        // The observer captures page, and the items come from result.getData().getList().
        HttpManager.newInstance().commonRequest(mModel.getMyReportList(page), new BaseObserver<Result<ReportItemBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<ReportItemBean> result) {
                // A null result is handled as an error, not as an empty list.
                if (result == null) {
                    if(page == 1) {
                        mView.ErrorData();
                    }else {
                        mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                        mView.isLoadData(false);
                    }

                } else if (result.getData()==null||result.getData().getList()==null||result.getData().getList().size() == 0) {
                    // An empty page 1 goes to NoData. An empty later page shows the end-of-list
                    // message and passes false.
                    if(page == 1) {
                        mView.NoData();
                    }else {
                        mView.showErrorMsg("已是最后数据！");
                        mView.isLoadData(false);
                    }
                } else {
                    mView.SuccessData(result.getData().getList());
                    Log.e("获取的大小111",""+result.getData().getList().size());
                    // For example, 4 reports passes false and 10 passes true.
                    if(result.getData().getList().size()<10){
                        mView.isLoadData(false);
                    }else {
                        mView.isLoadData(true);
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
                // When no view is attached, the failure is dropped.
                if (mView == null) {
                    return;
                }
                // These three codes show NoNetWork on any page. Other codes fall through to the
                // page-1 or later-page split.
                if (e.getErrorCode() == 1003||e.getErrorCode() == 1002||e.getErrorCode() == 1000) {
                    mView.NoNetWork();
                } else {
                    if(page == 1) {
                        mView.ErrorData();
                    }else {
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


}
