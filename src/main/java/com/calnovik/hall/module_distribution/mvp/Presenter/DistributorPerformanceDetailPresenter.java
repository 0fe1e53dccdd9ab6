/*
 * Loads the performance detail list for one distributor id and reports to the view whether it has
 * rows, has none, or failed. There is no paging: one request goes through the model and
 * HttpManager. A successful response leads to either SuccessData or NoData, and a failure leads to
 * ErrorData.
 */
package com.calnovik.hall.module_distribution.mvp.Presenter;

import com.calnovik.hall.module_distribution.bean.PerformanceDetailBean;
import com.calnovik.hall.module_distribution.mvp.contranct.DistributorPerformanceDetailContract;
import com.calnovik.hall.module_distribution.mvp.model.DistributorPerformanceDetailModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class DistributorPerformanceDetailPresenter extends DistributorPerformanceDetailContract.DistributorPerformanceDetailPresenter {
    public DistributorPerformanceDetailPresenter(DistributorPerformanceDetailContract.DistributorPerformanceDetailView mView) {
        this.mView = mView;
        this.mModel = new DistributorPerformanceDetailModel();
    }

    @Override
    public void getPerformanceDetailList(String id) {
        HttpManager.newInstance().commonRequest(mModel.getPerformanceDetailList(id), new BaseObserver<Result<PerformanceDetailBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<PerformanceDetailBean> result) {
                // A null bean, a null list or a zero-size list all count as empty. Only a
                // non-empty list is passed on, and the view receives the list itself, not the
                // bean.
                if (result.getData() == null || result.getData().getList() == null || result.getData().getList().size() == 0) {
                    mView.NoData();
                } else {
                    mView.SuccessData(result.getData().getList());
                }
            }

            @Override
            public void onFail(ApiException e) {
                // Every ApiException goes to ErrorData. The exception itself is never inspected.
                mView.ErrorData();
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
