/*
 * Loads and unbinds the user's bank cards. getBankCardList fetches the card list through
 * CardIndexModel and turns the result into SuccessData, NoData or ErrorData on the view.
 * relieveCard sends one card id and wraps the call in a loading view. Both requests go through
 * HttpManager with an inline BaseObserver and report to the view given to the constructor.
 */
package com.calnovik.hall.module_distribution.mvp.Presenter;

import android.util.Log;

import com.calnovik.hall.module_distribution.bean.CardItemBean;
import com.calnovik.hall.module_distribution.mvp.contranct.CardIndexContract;
import com.calnovik.hall.module_distribution.mvp.model.CardIndexModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class CardIndexPresenter extends CardIndexContract.CardIndexPresenter {
    public CardIndexPresenter(CardIndexContract.CardIndexView mView) {
        this.mView = mView;
        mModel = new CardIndexModel();
    }

    @Override
    public void getBankCardList() {
        HttpManager.newInstance().commonRequest(
                mModel.getBankCardList(),
                new BaseObserver<Result<CardItemBean>>(AppUtils.getContext()) {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result<CardItemBean> result) {
                        // The checks run left to right and stop at the first true one, so a null
                        // data object or a null list never reaches size(). A missing payload, a
                        // missing list and an empty list all end in NoData.
                        if (result.getData() == null || result.getData().getList() == null || result.getData().getList().size() == 0){
                            mView.NoData();
                        }else {
                            mView.SuccessData(result.getData().getList());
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
    public void relieveCard(String bankCardId) {
        // The loader is closed in both onSuccess and onFail, whichever of the two the observer
        // calls.
        mView.showLoadV("请稍等...");
        HttpManager.newInstance().commonRequest(
                mModel.relieveCard(bankCardId),
                new BaseObserver<Result>(AppUtils.getContext()) {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result result) {
                        mView.closeLoadV();
                        // The Result is passed on unchecked, so the view must read its status
                        // itself.
                        mView.SuccessRelieveCard(result);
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
}
