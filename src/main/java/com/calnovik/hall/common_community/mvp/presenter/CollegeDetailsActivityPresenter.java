/*
 * Loads one college's details for its detail screen. The presenter binds the given view, creates
 * its own CollegeDetailsActivityModel, and runs the model's Observable through
 * CmiHttpManager.commonRequest with a BaseObserver that routes results back to the view. Each
 * subscription is registered with addSubscribe.
 */
package com.calnovik.hall.common_community.mvp.presenter;

import com.calnovik.hall.common_community.bean.CollegeDataBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.CollegeDetailsActivityContranct;
import com.calnovik.hall.common_community.mvp.model.CollegeDetailsActivityModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class CollegeDetailsActivityPresenter extends CollegeDetailsActivityContranct.CollegeDetailsActivityPresenter {

    public CollegeDetailsActivityPresenter(CollegeDetailsActivityContranct.CollegeDetailsActivityView mView) {
        this.mView = mView;
        mModel = new CollegeDetailsActivityModel();
    }

    @Override
    public void getCollegeData(String schoolId) {
        CmiHttpManager.getInstance().commonRequest(mModel.getCollegeData(schoolId), new BaseObserver<Result<CollegeDataBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<CollegeDataBean> result) {
                // A null result and null data both show the fixed error message instead of calling
                // getCollegeData, so getData() is never dereferenced when it is null.
                if (result == null || result.getData() == null) {
                    mView.showErrorMsg("服务器繁忙,请稍后重试!");
                } else {
                    mView.getCollegeData(result.getData().getInfo(), result.getData().getClass_list());
                }
            }

            @Override
            public void onFail(ApiException e) {
                // Network and API failures show the same message as missing data, so the view
                // cannot tell the two cases apart.
                mView.showErrorMsg("服务器繁忙,请稍后重试!");
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
