/*
 * Loads one textbook's info for a class id and reports the outcome to the view. The constructor
 * wires mView and a new TextBookInfoModel into the inherited fields. A null Result and a failed
 * request both end in ErrorData. Otherwise the unwrapped data goes to SuccessData without further
 * checks.
 */
package com.calnovik.hall.module_testing.mvp.presenter;

import com.calnovik.hall.module_testing.bean.TextBookInfoBean;
import com.calnovik.hall.module_testing.mvp.contranct.TextBookInfoContranct;
import com.calnovik.hall.module_testing.mvp.model.TextBookInfoModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class TextBookInfoPresenter extends TextBookInfoContranct.TextBookInfoPresenter {

    public TextBookInfoPresenter(TextBookInfoContranct.TextBookInfoView mView) {
        this.mView = mView;
        mModel = new TextBookInfoModel();
    }

    @Override
    public void getTextBookInfo(String cId) {

        HttpManager.newInstance()
                .commonRequest(mModel.getTextBookInfo(cId), new BaseObserver<Result<TextBookInfoBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<TextBookInfoBean> result) {

                        // The null check covers only the Result wrapper. A Result whose data is
                        // null still reaches SuccessData.
                        if (result==null){
                            mView.ErrorData();
                        }else{
                            mView.SuccessData(result.getData());
                        }

                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.ErrorData();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
