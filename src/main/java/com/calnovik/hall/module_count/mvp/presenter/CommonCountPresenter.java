/*
 * Fetches the ordinary report through CommonCountModel and routes the outcome to the view: NoData
 * when the report holds no questions, SuccessData otherwise, ErrorData on failure. The request
 * runs through HttpManager.commonRequest with a BaseObserver built on the application context.
 */
package com.calnovik.hall.module_count.mvp.presenter;

import android.util.Log;

import com.calnovik.hall.module_count.bean.CountBean;
import com.calnovik.hall.module_count.mvp.contranct.CommonCountContranct;
import com.calnovik.hall.module_count.mvp.model.CommonCountModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class CommonCountPresenter extends CommonCountContranct.CommonCountPresenter {
    /**
     * mView and mModel are inherited from BasePreaenter and must both be set before getCountData
     * is called.
     */
    public CommonCountPresenter(CommonCountContranct.CommonCountView mView) {
        this.mView = mView;
        mModel = new CommonCountModel();
    }

    @Override
    public void getCountData(String reportId, String type) {

        HttpManager.newInstance().commonRequest(mModel.getCountData(reportId, type), new BaseObserver<Result<CountBean>>(AppUtils.getContext()) {

            @Override
            public void onSuccess(Result<CountBean> result) {
               Log.e("请求到了","" + (result.getData().getQues_data() == null ? 0 : result.getData().getQues_data().size()));
                // A null ques_data list and an empty one both count as no data, so the view shows
                // its empty state instead of an empty report.
                if (result.getData().getQues_data()==null||result.getData().getQues_data().size()==0){
                    mView.NoData();
                }else
                mView.SuccessData(result.getData());
            }

            @Override
            public void onFail(ApiException e) {
                // Any API failure becomes the view's error state; the exception detail is not
                // passed on.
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
