/*
 * Feeds the distribution home screen from two independent requests. getDisHomeTotal fetches
 * summary totals, and getDisHomeRecordList fetches one page of records; both go through
 * DistributionHomeModel and HttpManager with inline observers. Totals go straight to
 * SuccessHomeDisTotalData. Records follow the paging rules shared with the other list presenters:
 * page 1 gets whole-view states, later pages get messages, and isLoadData tells the view whether
 * another page may follow. Only the record request tells a no-network error apart from other
 * failures.
 */
package com.calnovik.hall.module_distribution.mvp.Presenter;

import android.util.Log;

import com.calnovik.hall.module_distribution.R;
import com.calnovik.hall.module_distribution.bean.DisHomeRecordBean;
import com.calnovik.hall.module_distribution.bean.DisHomeTotalBean;
import com.calnovik.hall.module_distribution.mvp.contranct.DistributionHomeContract;
import com.calnovik.hall.module_distribution.mvp.model.DistributionHomeModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class DistributionHomePresenter extends DistributionHomeContract.DistributionHomePresenter {
    public DistributionHomePresenter(DistributionHomeContract.DistributionHomeView mView) {
        this.mView = mView;
        mModel = new DistributionHomeModel();
    }

    @Override
    public void getDisHomeTotal() {
        HttpManager.newInstance().commonRequest(
                mModel.getDisHomeTotal(),
                new BaseObserver<Result<DisHomeTotalBean>>(AppUtils.getContext()) {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result<DisHomeTotalBean> result) {
                        // Totals are passed on even when getData() is null.
                        mView.SuccessHomeDisTotalData(result.getData());

                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Any failure of the totals request, network-related or not, shows the
                        // full error view.
                        mView.ErrorData();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getDisHomeRecordList(int page) {
        // Only the page number is sent and the page size is left to the model, while the client
        // still treats fewer than 10 records as the last page.
        HttpManager.newInstance().commonRequest(
                mModel.getDisHomeRecordList(page),
                new BaseObserver<Result<DisHomeRecordBean>>(AppUtils.getContext()) {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result<DisHomeRecordBean> result) {
                        // A null Result is treated as a failure: ErrorData on page 1, and
                        // otherwise the network-error message followed by isLoadData(false).
                        if (result == null) {
                            if (page == 1) {
                                mView.ErrorData();
                            }else {
                                mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                                mView.isLoadData(false);
                            }
                        } else {
                            // A null or empty record list means the end: NoData on page 1, and on
                            // later pages the last-data message followed by isLoadData(false).
                            if (result.getData().getData() == null || result.getData().getData().size() == 0){
                                if (page == 1) {
                                    mView.NoData();
                                }else {
                                    mView.showErrorMsg("已是最后数据！");
                                    mView.isLoadData(false);
                                }
                            }else {
                                mView.SuccessData(result.getData().getData());
                                Log.e("获取的大小111", result.getData().getData().size()+"");
                                // With 10 per page as the cutoff, a page of 4 records turns off
                                // loading more, and a full page of 10 keeps it on.
                                if (result.getData().getData().size() < 10){
                                    mView.isLoadData(false);
                                }else {
                                    mView.isLoadData(true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // This guard returns before any view call when there is no view; it sits
                        // only on the failure path of this request.
                        if (mView == null) {
                            return;
                        }
                        // these error codes show the no-network view
                        if (e.getErrorCode() == 1003
                                || e.getErrorCode() == 1002
                                ||e.getErrorCode() == 1000){
                            mView.NoNetWork();
                        } else {
                            // Other error codes follow the page rule, while the no-network branch
                            // above applies on every page, including later ones.
                            if (page == 1) {
                                mView.ErrorData();
                            } else {
                                mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
