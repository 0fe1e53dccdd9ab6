/*
 * Loads the data for the distribution home screen. One call fetches the overall totals and another
 * fetches figures for a start and end time. Each method gets its request from the model built in
 * the constructor and hands it to HttpManager with a BaseObserver, which sends the outcome to the
 * view. Both requests return a HomeDisTotalBean but report through different view callbacks, so
 * the view can tell the two responses apart.
 */
package com.calnovik.hall.module_distribution.mvp.Presenter;

import com.calnovik.hall.module_distribution.bean.HomeDisTotalBean;
import com.calnovik.hall.module_distribution.mvp.contranct.DistributionIndexContract;
import com.calnovik.hall.module_distribution.mvp.model.DistributionIndexModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class DistributionIndexPresenter extends DistributionIndexContract.DistributionIndexPresenter {
    /**
     * Stores the view and creates a new model. Both request methods below use these fields, so the
     * presenter is ready as soon as it is built.
     */
    public DistributionIndexPresenter(DistributionIndexContract.DistributionIndexView mView) {
        this.mView = mView;
        this.mModel = new DistributionIndexModel();
    }

    @Override
    public void getDistributionTotal() {
        HttpManager.newInstance().commonRequest(mModel.getDistributionTotal(), new BaseObserver<Result<HomeDisTotalBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<HomeDisTotalBean> result) {
                // The totals payload goes straight to the view without the empty check that
                // getDistributionHome applies.
                mView.SuccessHomeDisTotalData(result.getData());
            }

            @Override
            public void onFail(ApiException e) {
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

    @Override
    public void getDistributionHome(String starttime, String endtime) {
        HttpManager.newInstance().commonRequest(mModel.getDistributionHome(starttime, endtime), new BaseObserver<Result<HomeDisTotalBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<HomeDisTotalBean> result) {

                // Only the inner list decides the outcome. A null or zero-size list goes to
                // NoData. Anything else, even a single entry, goes to SuccessData with the whole
                // bean, not just the list.
                if (result.getData().getData() == null || result.getData().getData().size() == 0) {
                    mView.NoData();
                } else {
                    mView.SuccessData(result.getData());
                }
            }


            @Override
            public void onFail(ApiException e) {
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
