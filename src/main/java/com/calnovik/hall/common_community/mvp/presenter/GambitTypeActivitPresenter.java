/*
 * Loads classification data for the GambitTypeActivityView through HttpManager, using the
 * GambitTypeActivityModel built in the constructor. The subscription's Disposable is passed to
 * addSubscribe.
 */
package com.calnovik.hall.common_community.mvp.presenter;

import com.calnovik.hall.common_community.bean.ClassifyBean;
import com.calnovik.hall.common_community.mvp.contranct.GambitTypeActivityContranct;
import com.calnovik.hall.common_community.mvp.model.GambitTypeActivityModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.phone.NetUtil;

import io.reactivex.disposables.Disposable;

public class GambitTypeActivitPresenter extends GambitTypeActivityContranct.GambitTypeActivityPresenter {
    public GambitTypeActivitPresenter(GambitTypeActivityContranct.GambitTypeActivityView mView) {
        this.mView = mView;
        this.mModel = new GambitTypeActivityModel();
    }

    @Override
    public void getClassifyData() {
        // When offline the view gets NoNetWork and no request is made, so this case never reaches
        // ErrorData.
        if (!NetUtil.isConnected(AppUtils.getContext())) {
            mView.NoNetWork();
            return;
        }
        HttpManager.newInstance().commonRequest(mModel.getClassifyData(), new BaseObserver<Result<ClassifyBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<ClassifyBean> classifyBeanResult) {
                // Null data is treated like a failed request and ends in ErrorData. Otherwise the
                // whole ClassifyBean is passed to SuccessData, not just a list from it.
                if (classifyBeanResult.getData() == null) {
                    mView.ErrorData();
                } else {
                    mView.SuccessData(classifyBeanResult.getData());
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
                addSubscribe(d);
            }
        });
    }
}
