/*
 * Drives the address list screen: loading the list, deleting an address and setting the default
 * one. Each method first returns if no view is attached, then hands the model's Observable to
 * HttpManager.commonRequest with a BaseObserver whose callbacks update the view. The delete and
 * default calls show a loader before the request and close it on both outcomes. The list load
 * shows no loader itself but closes one on success. None of the observers keeps the Disposable or
 * acts on completion.
 */
package com.soldetec.www.module_usering.mvp.presenter;

import com.soldetec.www.module_usering.bean.AddressListBean;
import com.soldetec.www.module_usering.bean.SetDefaultAddressBean;
import com.soldetec.www.module_usering.mvp.controller.AddressActivityController;
import com.soldetec.www.module_usering.mvp.model.AddressActivityModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class AddressActivityPresenter extends AddressActivityController.AddressActivityPresenter {
    /**
     * The view is stored before the model is created; both fields come from the controller base
     * class and are read by every request method.
     */
    public AddressActivityPresenter(AddressActivityController.AddressActivityView mView) {
        this.mView = mView;
        this.mModel = new AddressActivityModel();
    }


    @Override
    public void getAddressList() {
        if (mView == null) {
            return;
        }
        HttpManager.newInstance().commonRequest(mModel.getAddressList(),new BaseObserver<Result<AddressListBean>>(AppUtils.getContext()){

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result<AddressListBean> result) {
                // mView is read again when the response arrives, so a view cleared after the
                // request started is not touched.
                if (mView == null) {
                    return;
                }
                mView.closeLoadV();
                if (result == null) {
                    mView.ErrorData();
                } else {
                    // There are three outcomes. A null result gives ErrorData; a result with no
                    // data, no list or an empty list gives NoData; otherwise the list goes to the
                    // view. For example, a list of 2 addresses reaches setAddressList, and a list
                    // of 0 reaches NoData.
                    if (result.getData() == null || result.getData().getList() == null || result.getData().getList().size() == 0) {
                        mView.NoData();
                    } else {
                        mView.setAddressList(result.getData().getList());
                    }
                }
                // Load-more is switched off after each successful response, whichever branch ran;
                // the failure path below does the same.
                mView.isloadMore(false);
            }

            @Override
            public void onFail(ApiException e) {
                if (mView == null) {
                    return;
                }
                // These error codes are shown as a missing network connection
                if (e.getErrorCode() == 1003 || e.getErrorCode() == 1002 || e.getErrorCode() == 1000) {
                    mView.NoNetWork();
                    mView.isloadMore(false);
                } else {
                    mView.ErrorData();
                    mView.isloadMore(false);
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void setDelete(String id) {
        if (mView == null) {
            return;
        }
        mView.showLoadV("删除中...");
        HttpManager.newInstance().commonRequest(mModel.setDelete(id),new BaseObserver<Result>(AppUtils.getContext()){

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result result) {
                mView.closeLoadV();
                // A reply with no data is treated as a failure and shows a generic busy message
                // instead of reporting the deletion.
                if (result.getData() == null) {
                    mView.showErrorMsg("系统繁忙,请稍后重试!");
                } else {
                   mView.setDeleteSuccess();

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

    @Override
    public void setDefaultAddress(String addresss_id) {
        if (mView == null) {
            return;
        }
        mView.showLoadV("设置中...");
        HttpManager.newInstance().commonRequest(mModel.setDefaultAddress(addresss_id),new BaseObserver<Result<SetDefaultAddressBean>>(AppUtils.getContext()){

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result<SetDefaultAddressBean> result) {
                mView.closeLoadV();
                if (result.getData() == null) {
                    mView.showErrorMsg("系统繁忙,请稍后重试!");
                } else {
                    // Only the id from the returned bean goes to the view, which can then mark
                    // that address as the default.
                    mView.setDefaultAddressSuccess(result.getData().getId());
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
