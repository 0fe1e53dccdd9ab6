/*
 * Fetches one page of distribution records, filtered by a date range, pay state, type and
 * keywords, for a paged list view. A single request goes through the model and HttpManager, and
 * the page argument splits each outcome into a first-page case and a later-page case. On page 1, a
 * failure or an empty result switches the whole screen to an error or empty state. On later pages,
 * it shows a short message and uses isLoadData to tell the view whether more pages may follow.
 */
package com.calnovik.hall.module_distribution.mvp.Presenter;

import android.util.Log;

import com.calnovik.hall.module_distribution.R;
import com.calnovik.hall.module_distribution.bean.DisRecordBean;
import com.calnovik.hall.module_distribution.mvp.contranct.DistributionRecordContract;
import com.calnovik.hall.module_distribution.mvp.model.DistributionRecordModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class DistributionRecordPresenter extends DistributionRecordContract.DistributionRecordPresenter {
    public DistributionRecordPresenter(DistributionRecordContract.DistributionRecordView mView) {
        this.mView = mView;
        this.mModel = new DistributionRecordModel();
    }

    @Override
    public void getDisRecordList(String start_created_at, String finish_created_at, String pay_states, String type, String keywords, int limit, int page) {
        HttpManager.newInstance().commonRequest(mModel.getDisRecordList(start_created_at, finish_created_at, pay_states, type, keywords, limit, page), new BaseObserver<Result<DisRecordBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<DisRecordBean> result) {
                // A null result is handled the same way as a failed request.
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
                        mView.showErrorMsg("已是最后数据！");
                        mView.isLoadData(false);
                    }

                } else {
                    mView.SuccessData(result.getData().getData());
                    Log.e("获取的大小111", result.getData().getData().size() + "");
                    // More pages are expected only when a full page came back, and "full" means
                    // the literal 10, not the limit argument. For example, 10 items give
                    // isLoadData(true) and 7 items give false.
                    if (result.getData().getData().size() < 10) {
                        mView.isLoadData(false);
                    } else {
                        mView.isLoadData(true);
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
                // A failure on a later page only shows the network error text. Unlike the
                // null-result branch, it does not call isLoadData.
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
