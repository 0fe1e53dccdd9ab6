/*
 * Loads balance records one page at a time through MyBalanceModel and HttpManager, and turns each
 * reply into MyBalanceView calls. The constructor sets the inherited mView and mModel fields,
 * which getRecordList then uses. The page number decides how a problem is shown: on page 1 it
 * changes the view state, and on later pages it shows a message plus isLoadData(false). After a
 * non-empty page, isLoadData reports whether 10 or more records arrived.
 */
package com.soldetec.www.module_usering.mvp.presenter;

import android.util.Log;

import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.bean.RecordItemBean;
import com.soldetec.www.module_usering.mvp.controller.MyBalanceContract;
import com.soldetec.www.module_usering.mvp.model.MyBalanceModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class MyBalancePresenter extends MyBalanceContract.MyBalancePresenter {
    /**
     * Builds the model here, so the presenter can make requests right after construction and holds
     * the view for every later callback.
     */
    public MyBalancePresenter(MyBalanceContract.MyBalanceView mView) {
        this.mView = mView;
        mModel = new MyBalanceModel();
    }

    @Override
    public void getRecordList(int page) {
        // The anonymous observer captures page, so each callback sees the page this request was
        // made for. Records sit two levels down, at result.getData().getData().
        HttpManager.newInstance().commonRequest(mModel.getRecordList(page), new BaseObserver<Result<RecordItemBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<RecordItemBean> result) {
                if (result == null) {
                    if (page == 1) {
                        mView.ErrorData();
                    } else {
                        mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                        mView.isLoadData(false);
                    }

                } else if (result.getData() == null || result.getData().getData() == null || result.getData().getData().size() == 0) {
                    // A null or empty list on page 1 goes to NoData. On a later page it shows the
                    // end-of-list message and passes false.
                    if (page == 1) {
                        mView.NoData();
                    } else {
                        mView.showErrorMsg("已是最后数据！");
                        mView.isLoadData(false);
                    }
                } else {
                    mView.SuccessData(result.getData().getData());
                    Log.e("获取的大小111",""+result.getData().getData().size());
                    // Fewer than 10 records, such as 7, passes false. Ten or more, such as 10,
                    // passes true.
                    if(result.getData().getData().size()<10){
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
                // These three error codes go to NoNetWork on any page. Any other code follows the
                // page-1 or later-page split.
                if (e.getErrorCode() == 1003 || e.getErrorCode() == 1002 || e.getErrorCode() == 1000) {
                    mView.NoNetWork();
                } else {
                    if(page == 1) {
                        mView.ErrorData();
                    }else {
                        // Unlike the null-result branch, a failed later page does not call
                        // isLoadData.
                        mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                    }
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
