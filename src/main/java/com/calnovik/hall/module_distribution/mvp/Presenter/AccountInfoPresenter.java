/*
 * Fetches the user's account info for a view. The constructor binds the view and creates an
 * AccountInfoModel, and getAccountInfo hands the model's request to HttpManager together with an
 * inline BaseObserver whose callbacks report back. Each observer callback maps to one view call: a
 * response with data goes to SuccessData, a response without data goes to NoData, and a failed
 * request goes to ErrorData. The constructor must run before getAccountInfo, because the request
 * reads mModel and reports to mView.
 */
package com.calnovik.hall.module_distribution.mvp.Presenter;

import com.calnovik.hall.module_distribution.bean.AccountInfoBean;
import com.calnovik.hall.module_distribution.mvp.contranct.AccountInfoContract;
import com.calnovik.hall.module_distribution.mvp.model.AccountInfoModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class AccountInfoPresenter extends AccountInfoContract.AccountInfoPresenter {
    public AccountInfoPresenter(AccountInfoContract.AccountInfoView mView) {
        this.mView = mView;
        mModel = new AccountInfoModel();
    }

    @Override
    public void getAccountInfo() {
        HttpManager.newInstance().commonRequest(
                mModel.getAccountInfo(),
                new BaseObserver<Result<AccountInfoBean>>(AppUtils.getContext()) {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result<AccountInfoBean> result) {
                        // A null payload is treated as empty rather than passed on, so SuccessData
                        // is only given a non-null bean.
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
}
