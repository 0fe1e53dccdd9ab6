/*
 * Loads the city list for a given id and hands it to the city picker view. getCityData returns
 * early when no view is attached, shows a loader, and passes the model's Observable to
 * HttpManager.commonRequest. The observer closes the loader on both outcomes and shows the
 * exception message on failure.
 */
package com.soldetec.www.module_usering.mvp.presenter;

import com.soldetec.www.module_usering.bean.CityBean;
import com.soldetec.www.module_usering.mvp.controller.CityActivityController;
import com.soldetec.www.module_usering.mvp.model.CityActivityModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class CityActivityPresenter extends CityActivityController.CityActivityPresenter {
    public CityActivityPresenter(CityActivityController.CityActivityView mView) {
        this.mView = mView;
        this.mModel = new CityActivityModel();
    }

    @Override
    public void getCityData(String id) {
        if (mView == null) {
            return;
        }
        mView.showLoadV("加载中...");
        HttpManager.newInstance().commonRequest(mModel.getCityData(id), new BaseObserver<Result<CityBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result<CityBean> result) {
                mView.closeLoadV();
                // When the reply has no data, the loader still closes but the view gets no city
                // list and no message; otherwise getCity_list() is passed on.
                if (result.getData() != null) {
                    mView.showCityData(result.getData().getCity_list());
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showErrorMsg(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
