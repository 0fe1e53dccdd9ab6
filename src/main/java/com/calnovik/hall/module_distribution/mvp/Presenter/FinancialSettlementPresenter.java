/*
 * Loads pages of withdrawal items for the financial settlement list, filtered by start and finish
 * time, state, time state and withdrawal number. The request comes from the model created in the
 * constructor, and HttpManager passes the outcome to a BaseObserver. onSuccess first splits on a
 * null result, an empty list or a non-empty list, and then, within each case, on whether page is
 * 1. As a result, the first page drives full-screen states, while later pages drive messages and
 * the isLoadData flag.
 */
package com.calnovik.hall.module_distribution.mvp.Presenter;

import android.util.Log;

import com.calnovik.hall.module_distribution.R;
import com.calnovik.hall.module_distribution.bean.WithdrawalItemBean;
import com.calnovik.hall.module_distribution.mvp.contranct.FinancialSettlementContract;
import com.calnovik.hall.module_distribution.mvp.model.FinancialSettlementModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class FinancialSettlementPresenter extends FinancialSettlementContract.FinancialSettlementPresenter {
    public FinancialSettlementPresenter(FinancialSettlementContract.FinancialSettlementView mView) {
        this.mView = mView;
        this.mModel = new FinancialSettlementModel();
    }

    @Override
    public void getWithdrawalItemList(String start_at, String finish_at, String states, String time_states, String withdraw_num, int limit, int page) {
        HttpManager.newInstance().commonRequest(mModel.getWithdrawalItemList(start_at, finish_at, states, time_states, withdraw_num, limit, page), new BaseObserver<Result<WithdrawalItemBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<WithdrawalItemBean> result) {
                if (result == null) {
                    if (page == 1) {
                        mView.ErrorData();
                    } else {
                        mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                        mView.isLoadData(false);
                    }
                } else if (result.getData().getData() == null || result.getData().getData().size() == 0) {
                    if (page == 1) {
                        mView.NoData();
                    } else {
                        // An empty later page shows the last-data message and passes false to
                        // isLoadData.
                        mView.showErrorMsg("已是最后数据！");
                        mView.isLoadData(false);
                    }

                } else {
                    mView.SuccessData(result.getData().getData());
                    Log.e("获取的大小111", result.getData().getData().size() + "");
                    // For example, 10 items set isLoadData(true) and 3 items set it to false,
                    // marking this page as the last even when limit was larger than 10.
                    if (result.getData().getData().size() < 10) {
                        mView.isLoadData(false);
                    } else {
                        mView.isLoadData(true);
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
                // Unlike the null-result branch, a failure on a later page does not call
                // isLoadData.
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
}
