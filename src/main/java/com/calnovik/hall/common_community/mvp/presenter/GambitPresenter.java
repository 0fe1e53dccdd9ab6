/*
 * Loads the topic list through CmiHttpManager, using the GambitModel made in the constructor, and
 * passes its gambit_list to the GambitView.
 */
package com.calnovik.hall.common_community.mvp.presenter;

import com.calnovik.hall.common_community.bean.GambitBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.GambitContranct;
import com.calnovik.hall.common_community.mvp.model.GambitModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class GambitPresenter extends GambitContranct.GambitPresenter {
    public GambitPresenter(GambitContranct.GambitView mView) {
        this.mView = mView;
        this.mModel = new GambitModel();
    }
    @Override
    public void getGamBitlist() {
        CmiHttpManager.getInstance().commonRequest(mModel.getGamBitlist(), new BaseObserver<Result<GambitBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<GambitBean> gambitBeanResult) {
                // Only success reaches the view. onFail, onComplete and onSubscribe are empty, so
                // a failed load produces no view callback at all.
                mView.SuccessData(gambitBeanResult.getData().getGambit_list());
            }

            @Override
            public void onFail(ApiException e) {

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
