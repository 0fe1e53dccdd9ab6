/*
 * Fetches QR-code data for the distribution view. getDisQRCode asks DisQRCodeModel for the code of
 * one basis_id, and getDisUrl asks for it without an id; both decode into a DisQRCodeBean. Each
 * request goes through HttpManager with an inline BaseObserver and reports to the same three view
 * calls: SuccessData for a payload, NoData for a null payload and ErrorData on failure. Because
 * both use the same callbacks, a view that fires the two requests together gets no sign of which
 * one answered.
 */
package com.calnovik.hall.module_distribution.mvp.Presenter;

import com.calnovik.hall.module_distribution.bean.DisQRCodeBean;
import com.calnovik.hall.module_distribution.mvp.contranct.DisQRCodeContract;
import com.calnovik.hall.module_distribution.mvp.model.DisQRCodeModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class DisQRCodePresenter extends DisQRCodeContract.DisQRCodePresenter {
    public DisQRCodePresenter(DisQRCodeContract.DisQRCodeView mView) {
        this.mView = mView;
        mModel = new DisQRCodeModel();
    }

    @Override
    public void getDisQRCode(String basis_id) {
        // basis_id is handed to the model as given. Nothing here checks it for null or empty.
        HttpManager.newInstance().commonRequest(
                mModel.getDisQRCode(basis_id),
                new BaseObserver<Result<DisQRCodeBean>>(AppUtils.getContext()) {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result<DisQRCodeBean> result) {
                        // A null payload goes to NoData, so SuccessData is only given a non-null
                        // bean.
                        if (result.getData() == null){
                            mView.NoData();
                        }else {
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
                });
    }

    @Override
    public void getDisUrl() {
        // No loading view is shown here or in getDisQRCode, so the view owns any progress display
        // while the request runs.
        HttpManager.newInstance().commonRequest(
                mModel.getDisUrl(),
                new BaseObserver<Result<DisQRCodeBean>>(AppUtils.getContext()) {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result<DisQRCodeBean> result) {
                        if (result.getData() == null){
                            mView.NoData();
                        }else {
                            mView.SuccessData(result.getData());
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Any failure lands here with the exception dropped; the view only learns
                        // that the request failed.
                        mView.ErrorData();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
