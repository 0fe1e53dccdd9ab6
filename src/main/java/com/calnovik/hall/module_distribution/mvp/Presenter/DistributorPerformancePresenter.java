/*
 * Loads pages of distributor performance, filtered by creation dates, state, grade, distributor
 * type and keywords, for a paged list view. Its one method builds the request through the model
 * created in the constructor, and HttpManager delivers the outcome to a BaseObserver. On page 1,
 * outcomes map to full-screen states: ErrorData, NoData or SuccessData. Later pages go to
 * SuccessData or show a short message, and isLoadData tells the view whether another page should
 * be requested.
 */
package com.calnovik.hall.module_distribution.mvp.Presenter;

import android.util.Log;

import com.calnovik.hall.module_distribution.R;
import com.calnovik.hall.module_distribution.bean.PerformanceBean;
import com.calnovik.hall.module_distribution.mvp.contranct.DistributorPerformanceContract;
import com.calnovik.hall.module_distribution.mvp.model.DistributorPerformanceModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class DistributorPerformancePresenter extends DistributorPerformanceContract.DistributorPerformancePresenter {
    public DistributorPerformancePresenter(DistributorPerformanceContract.DistributorPerformanceView mView) {
        this.mView = mView;
        this.mModel = new DistributorPerformanceModel();
    }

    @Override
    public void getPerformanceList(String start_created_at, String finish_created_at, String states, String grade, String distributor_type, String keywords, int limit, int page) {
        HttpManager.newInstance().commonRequest(mModel.getPerformanceList(start_created_at, finish_created_at, states, grade, distributor_type, keywords, limit, page), new BaseObserver<Result<PerformanceBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<PerformanceBean> result) {
                // A null result shows the error state on page 1. On a later page it shows the
                // network error text and passes false to isLoadData.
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
                    mView.SuccessData(result.getData().getList());
                    Log.e("获取的大小111", result.getData().getList().size() + "");
                    // A page shorter than 10 rows is treated as the last one. For example, 4 rows
                    // give isLoadData(false) and 10 rows give true. The comparison uses the
                    // literal 10, not limit.
                    if (result.getData().getList().size() < 10) {
                        mView.isLoadData(false);
                    } else {
                        mView.isLoadData(true);
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
                if (page == 1) {
                    mView.ErrorData();
                } else {
                    mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                }
            }

            @Override
            public void onComplete() {

            }

            // The Disposable is not stored, so this presenter has no handle it could use to cancel
            // the request.
            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }
}
