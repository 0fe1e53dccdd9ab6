/*
 * Runs the two mock-exam requests for its view: loading the report and applying for teacher
 * marking. Both go through HttpManager.commonRequest with a BaseObserver; each success is
 * forwarded to its own view callback, while a failure of either request calls the same ErrorData.
 */
package com.calnovik.hall.module_count.mvp.presenter;

import com.calnovik.hall.module_count.bean.MkCountBean;
import com.calnovik.hall.module_count.bean.TeacherMarkingBean;
import com.calnovik.hall.module_count.mvp.contranct.MkCountContranct;
import com.calnovik.hall.module_count.mvp.model.MkCountModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class MkCountPresenter extends MkCountContranct.MkCountPresenter {
    public MkCountPresenter(MkCountContranct.MkCountView mView) {
        this.mView = mView;
        mModel = new MkCountModel();
    }

    @Override
    public void getMkCountData(String userId, String reportId) {
        HttpManager.newInstance().commonRequest(mModel.getMkCountData(userId, reportId), new BaseObserver<Result<MkCountBean>>(AppUtils.getContext()) {

            @Override
            public void onSuccess(Result<MkCountBean> result) {
                // Unlike the ordinary report, no empty check is made here: whatever data arrives
                // is handed straight to the view.
                mView.SuccessCountData(result.getData());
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

    @Override
    public void getTeacherMarking(String userId, String reportId, String paperId) {
        HttpManager.newInstance().commonRequest(mModel.getTeacherMarking(userId, reportId, paperId), new BaseObserver<Result<TeacherMarkingBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<TeacherMarkingBean> result) {
                // The returned bean is passed along unchanged; the view decides whether to use it.
                mView.SuccessTeacherMarkData(result.getData());
            }

            @Override
            public void onFail(ApiException e) {
                // Because this shares ErrorData with the report load, a failed marking application
                // switches the whole screen into its error state.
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
