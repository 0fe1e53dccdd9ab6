/*
 * Loads the list of colleges and maps the outcome to one of four view states: NoNetWork,
 * ErrorData, NoData or SuccessData. The request starts only after a connectivity check, runs
 * through CmiHttpManager.commonRequest, and its subscription is registered with addSubscribe.
 */
package com.calnovik.hall.common_community.mvp.presenter;

import com.calnovik.hall.common_community.bean.CollegeBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.CollegeSelectActivityContranct;
import com.calnovik.hall.common_community.mvp.model.CollegeSelectActivityModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.phone.NetUtil;

import io.reactivex.disposables.Disposable;

public class CollegeSelectActivityPresenter extends CollegeSelectActivityContranct.CollegeSelectActivityPresenter {
    public CollegeSelectActivityPresenter(CollegeSelectActivityContranct.CollegeSelectActivityView mView) {
        this.mView = mView;
        mModel = new CollegeSelectActivityModel();
    }

    @Override
    public void getCollegeList() {
        // With no connection the method returns before building the request, so the model is not
        // called.
        if (!NetUtil.isConnected(AppUtils.getContext())) {
            mView.NoNetWork();
            return;
        }
        CmiHttpManager.getInstance().commonRequest(mModel.getCollegeList(), new BaseObserver<Result<CollegeBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<CollegeBean> result) {
                // Missing data counts as an error, whereas a null or empty list is shown as
                // NoData, so only a non-empty list reaches SuccessData.
                if (result.getData() == null) {
                    mView.ErrorData();
                } else {
                    if (result.getData().getList() == null || result.getData().getList().size() == 0) {
                        mView.NoData();
                    } else {
                        mView.SuccessData(result.getData().getList());
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
                // Failures also use ErrorData with no message, so they look the same as missing
                // data.
                mView.ErrorData();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
