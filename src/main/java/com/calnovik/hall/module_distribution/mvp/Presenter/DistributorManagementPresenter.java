/*
 * Drives the distributor management screen. It loads pages of distributors filtered by creation
 * dates, state, grade, distributor type and keywords, and it sends state changes for selected
 * distributors. Both calls build their request through the model created in the constructor and
 * pass it to HttpManager with a BaseObserver whose callbacks report to the view. The list load
 * uses the page argument to choose between full-screen states on page 1 and a message plus
 * isLoadData on later pages. The presenter does not reload the list after an operation.
 */
package com.calnovik.hall.module_distribution.mvp.Presenter;

import android.util.Log;

import com.calnovik.hall.module_distribution.R;
import com.calnovik.hall.module_distribution.bean.DistributorBean;
import com.calnovik.hall.module_distribution.mvp.contranct.DistributorManagementContract;
import com.calnovik.hall.module_distribution.mvp.model.DistributorManagementModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class DistributorManagementPresenter extends DistributorManagementContract.DistributorManagementPresenter {
    public DistributorManagementPresenter(DistributorManagementContract.DistributorManagementView mView) {
        this.mView = mView;
        this.mModel = new DistributorManagementModel();
    }

    @Override
    public void getDistributorList(String start_created_at, String finish_created_at, String states, String grade, String distributor_type, String keywords, int limit, int page) {
        HttpManager.newInstance().commonRequest(mModel.getDistributorList(start_created_at, finish_created_at, states, grade, distributor_type, keywords, limit, page), new BaseObserver<Result<DistributorBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<DistributorBean> result) {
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
                    // A page of 10 or more rows sets isLoadData(true), so the view may request
                    // page + 1. A page of 9 or fewer ends paging. The limit passed in plays no
                    // part in this test.
                    if (result.getData().getList().size() < 10) {
                        mView.isLoadData(false);
                    } else {
                        mView.isLoadData(true);
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
                // Failures never call isLoadData. On page 1 the view gets ErrorData, and on later
                // pages it gets only the network error string.
                if (page == 1) {
                    mView.ErrorData();
                } else {
                    mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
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

    /**
     * Sends the id and state to the model. SuccessOperate fires only for a non-null result, and
     * a failure shows the network error text.
     */
    @Override
    public void operateDistributor(String ids, String states) {
        HttpManager.newInstance().commonRequest(mModel.operateDistributor(ids, states), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result  result) {
                if (result!= null){
                    mView.SuccessOperate();
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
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
