/*
 * Loads one filtered page of the distribution center list. getDisCenterList sends the
 * transaction-count, proportion and price ranges, plus the keywords, page size and page number, to
 * DistributionCenterModel. The list sits one level down, in result.getData().getData(). The same
 * first-page versus later-page rules apply as in the other list presenters: page 1 gets whole-view
 * states and later pages get messages. Once items arrive, the view is told through isLoadData
 * whether to offer another page.
 */
package com.calnovik.hall.module_distribution.mvp.Presenter;

import android.util.Log;

import com.calnovik.hall.module_distribution.R;
import com.calnovik.hall.module_distribution.bean.DisCenterBean;
import com.calnovik.hall.module_distribution.mvp.contranct.DistributionCenterContract;
import com.calnovik.hall.module_distribution.mvp.model.DistributionCenterModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class DistributionCenterPresenter extends DistributionCenterContract.DistributionCenterPresenter {
    public DistributionCenterPresenter(DistributionCenterContract.DistributionCenterView mView) {
        this.mView = mView;
        mModel = new DistributionCenterModel();
    }

    @Override
    public void getDisCenterList(String min_transaction_count, String max_transaction_count, String min_proportion,
                                 String max_proportion, String min_price, String max_price,
                                 String keywords, int limit, int page) {
        // All filter strings are passed to the model as given. limit and page are passed as
        // ints, and page == 1 marks the first load.
        HttpManager.newInstance().commonRequest(
                mModel.getDisCenterList(min_transaction_count, max_transaction_count, min_proportion,
                        max_proportion, min_price, max_price,
                        keywords, limit, page),
                new BaseObserver<Result<DisCenterBean>>(AppUtils.getContext()) {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result<DisCenterBean> result) {
                        // A null Result gives the full error view on page 1. On later pages it
                        // gives the R.string.network_error message and ends paging.
                        if (result == null) {
                            if (page == 1) {
                                mView.ErrorData();
                            }else {
                                mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                                mView.isLoadData(false);
                            }
                        } else {
                            // A null or empty inner list means there are no items; page 1 shows
                            // NoData, and the later-page case is handled below.
                            if (result.getData().getData() == null || result.getData().getData().size() == 0){
                                if (page == 1) {
                                    mView.NoData();
                                }else {
                                    // An empty later page passes false to isLoadData after
                                    // the last-data message.
                                    mView.showErrorMsg("已是最后数据！");
                                    mView.isLoadData(false);
                                }
                            }else {
                                // SuccessData runs before isLoadData, so for each non-empty page
                                // the two calls reach the view in that order.
                                mView.SuccessData(result.getData().getData());
                                Log.e("获取的大小111", result.getData().getData().size()+"");
                                // Paging stops on a short page measured against the fixed size 10:
                                // 9 items give isLoadData(false), and 10 or more give true,
                                // whatever limit was sent.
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
                        // On failure, only the page number decides the outcome: page 1 gets
                        // ErrorData, and later pages get just the network-error message with no
                        // isLoadData call.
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
