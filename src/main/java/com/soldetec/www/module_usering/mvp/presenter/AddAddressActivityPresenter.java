/*
 * Saves a new or edited address for the address form. Each method returns at once if no view is
 * attached, shows a saving indicator, then lets HttpManager.commonRequest subscribe to the
 * matching model Observable with a BaseObserver built on the application context. On success the
 * loader closes, the server's message is shown and the view learns which save finished. On failure
 * the loader closes and the exception message is shown.
 */
package com.soldetec.www.module_usering.mvp.presenter;

import com.soldetec.www.module_usering.mvp.controller.AddAddressActivityController;
import com.soldetec.www.module_usering.mvp.model.AddAddressActivityModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class AddAddressActivityPresenter extends AddAddressActivityController.AddAddressActivityPresenter {

    /**
     * The model is created here, so the presenter can make requests as soon as it is constructed
     * with its view.
     */
    public AddAddressActivityPresenter(AddAddressActivityController.AddAddressActivityView mView) {
        this.mView = mView;
        this.mModel=new AddAddressActivityModel();

    }

    @Override
    public void addAddressList(Map<String, String> map) {
        if (mView == null) {
            return;
        }
        mView.showLoadV("保存中...");
        HttpManager.newInstance().commonRequest(mModel.addAddressList(map),new BaseObserver<Result>(AppUtils.getContext()){

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result result) {
                mView.closeLoadV();
                // The server's message is shown through showErrorMsg even on success, before
                // saveSuccess tells the view the new address was stored.
                mView.showErrorMsg(result.getMsg());
                mView.saveSuccess();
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

    @Override
    public void editAddress(String addresss_id, Map<String, String> map) {
        if (mView == null) {
            return;
        }
        mView.showLoadV("保存中...");
        HttpManager.newInstance().commonRequest(mModel.editAddress(addresss_id,map),new BaseObserver<Result>(AppUtils.getContext()){

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result result) {
                mView.closeLoadV();
                mView.showErrorMsg(result.getMsg());
                // saveEditSuccess is called here instead of saveSuccess, so the view can tell an
                // edit from an addition.
                mView.saveEditSuccess();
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
