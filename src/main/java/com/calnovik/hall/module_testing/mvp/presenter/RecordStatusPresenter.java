/*
 * Loads the test records for a user, an id and a type, and shows them in the view. A non-empty
 * record list goes to SuccessRecordList, and a missing or empty one goes to NoData. Any failure
 * reported to onFail goes to ErrorData. The constructor stores the view and creates the model.
 */
package com.calnovik.hall.module_testing.mvp.presenter;

import com.calnovik.hall.module_testing.bean.RecordStatusBean;
import com.calnovik.hall.module_testing.mvp.contranct.RecordStatusContranct;
import com.calnovik.hall.module_testing.mvp.model.RecordStatusModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

/**
 * @ Description:测试记录页面
 */
public class RecordStatusPresenter extends RecordStatusContranct.RecordStatusPresenter {


    public RecordStatusPresenter(RecordStatusContranct.RecordStatusView mView) {
        this.mView = mView;
        mModel = new RecordStatusModel();
    }

    @Override
    public void getRecordListData(String uid, String id, String type) {
        // Returns early when no view is set, because each callback below calls a method on mView.
        if (mView == null) {
            return;
        }
        HttpManager.newInstance().commonRequest(mModel.getRecordListData(uid, id,type),
                new BaseObserver<Result<RecordStatusBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<RecordStatusBean> nodeBeans) {
                        // getData and getList are checked for null before size is read, so a
                        // missing body or list counts as no data rather than as an error.
                        if (nodeBeans.getData() == null || nodeBeans.getData().getList() == null ||
                                nodeBeans.getData().getList().size() == 0) {
                            mView.NoData();
                        } else {
                            mView.SuccessRecordList(nodeBeans.getData().getList());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Failures do not depend on any page or type; each one ends in the same
                        // ErrorData state.
                        mView.ErrorData();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }
}
