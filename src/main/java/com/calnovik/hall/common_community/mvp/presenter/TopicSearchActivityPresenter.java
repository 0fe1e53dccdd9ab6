/*
 * Runs a topic keyword search through CmiHttpManager and passes the entries from the response's
 * gambit list to the view. Missing data and failed requests both show the same fixed message. A
 * list that is present but empty shows the no-data state instead.
 */
package com.calnovik.hall.common_community.mvp.presenter;

import com.calnovik.hall.common_community.bean.TopicSearchBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.TopicSearchActivityContranct;
import com.calnovik.hall.common_community.mvp.model.TopicSearchActivityModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class TopicSearchActivityPresenter extends TopicSearchActivityContranct.TopicSearchActivityPresenter {

    public TopicSearchActivityPresenter(TopicSearchActivityContranct.TopicSearchActivityView mView) {
        this.mView = mView;
        mModel = new TopicSearchActivityModel();
    }

    @Override
    public void getTopicSearchData(String keyName) {
        // keyName goes to the model unchanged; this method checks neither connectivity nor the
        // keyword.
        CmiHttpManager.getInstance().commonRequest(mModel.getTopicSearchData(keyName), new BaseObserver<Result<TopicSearchBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(Result<TopicSearchBean> result) {
                if(result.getData()==null){
                    mView.showErrorMsg("服务器繁忙,请稍后重试!");
                }else{
                    // A null list and an empty list both lead to showNoData, so the view can tell
                    // no matches apart from a server problem.
                    if(result.getData().getGambit_list()==null||result.getData().getGambit_list().size()==0){
                        mView.showNoData();
                    }else{
                        mView.SuccessData(result.getData().getGambit_list());
                    }

                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.showErrorMsg("服务器繁忙,请稍后重试!");
            }

            @Override
            public void onComplete() {

            }

        });
    }

}
