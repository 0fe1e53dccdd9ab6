/*
 * Loads the praise list of a topic, limited to a given number of rows, and passes the list
 * together with its total count to the view.
 */
package com.calnovik.hall.common_community.mvp.presenter;

import com.calnovik.hall.common_community.bean.PraiseBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.PraiseContranct;
import com.calnovik.hall.common_community.mvp.model.PraiseModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class PraisePresenter extends PraiseContranct.PraisePresenter {

    public PraisePresenter(PraiseContranct.PraiseView mView) {
        this.mView = mView;
        mModel = new PraiseModel();
    }

    @Override
    public void getCommentPraiseList(String topic_id, int rows) {
        CmiHttpManager
                .getInstance()
                .commonRequest(mModel.getCommentPraiseList(topic_id,rows), new BaseObserver<Result<PraiseBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<PraiseBean> entity) {
                        // Null data ends the call without telling the view; failures below are
                        // ignored in the same way, so the view only hears about successful
                        // responses that carry data.
                        if (entity.getData() == null) {
                            return;
                        }
                        mView.SuccessPrasieList(entity.getData().getList(),entity.getData().getTotal());
                    }
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFail(ApiException e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }
}
