/*
 * Drives the bank-card binding screen. bindBankCard and updateBankCard send the given form map
 * through BindBankCardModel, and getSmsCode requests a verification code for a phone number and
 * type. Each request goes through HttpManager with an inline BaseObserver and reports to the view
 * set in the constructor. The two card requests show a loading view first and close it in both the
 * success and the failure callback, so the loader is closed whichever one runs; getSmsCode shows
 * no loader. Failures pass the exception message to showErrorMsg and to the log.
 */
package com.calnovik.hall.module_distribution.mvp.Presenter;

import android.util.Log;

import com.calnovik.hall.module_distribution.bean.BindBankCardBean;
import com.calnovik.hall.module_distribution.bean.SmsCodeBean;
import com.calnovik.hall.module_distribution.config.ConstantConfig;
import com.calnovik.hall.module_distribution.mvp.contranct.BindBankCardContract;
import com.calnovik.hall.module_distribution.mvp.model.BindBankCardModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class BindBankCardPresenter extends BindBankCardContract.BindBankCardPresenter {
    public BindBankCardPresenter(BindBankCardContract.BindBankCardView mView) {
        this.mView = mView;
        mModel = new BindBankCardModel();
    }

    @Override
    public void bindBankCard(Map<String, String> map) {
        // The loader opened here is closed in onSuccess and in onFail; any new exit path added to
        // this observer must close it too.
        mView.showLoadV("请稍等...");
        HttpManager.newInstance().commonRequest(
                mModel.bindBankCard(map),
                new BaseObserver<Result<BindBankCardBean>>(AppUtils.getContext()) {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result<BindBankCardBean> result) {
                        mView.closeLoadV();
                        // The whole Result is handed over rather than just its data, so the view
                        // must work out what its status and payload mean.
                        mView.bindBankCardData(result);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadV();
                        mView.showErrorMsg(e.getMessage());
                        Log.e("onFail: ",e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void updateBankCard(Map<String, String> map) {
        mView.showLoadV("请稍等...");
        HttpManager.newInstance().commonRequest(
                mModel.updateBankCard(map),
                new BaseObserver<Result>(AppUtils.getContext()) {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result result) {
                        mView.closeLoadV();
                        // Only a status equal to ConstantConfig.SUCCEEDCODE reaches
                        // updateCardSuccess; any other status just closes the loader and tells the
                        // view nothing more.
                        if (result.getStatus() == ConstantConfig.SUCCEEDCODE){
                            mView.updateCardSuccess();
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadV();
                        mView.showErrorMsg(e.getMessage());
                        Log.e("onFail: ",e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getSmsCode(String phone, String type) {
        HttpManager.newInstance().commonRequest(
                mModel.getSmsCode(phone, type),
                new BaseObserver<Result<SmsCodeBean>>(AppUtils.getContext()) {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result<SmsCodeBean> result) {
                        // The raw Result is passed through with no null or status check, so the
                        // view must handle both cases itself.
                        mView.getSmsCodeData(result);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // The error is logged before the view is told, which is the reverse of the
                        // order in the card requests; there is no loader here to close.
                        Log.e("onFail: ",e.getMessage());
                        mView.showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
