/*
 * Fetches one major's specialty information for its intro screen. Unlike the other presenters
 * here, it sends the request through HttpManager.newInstance() rather than CmiHttpManager, while
 * still using a BaseObserver and registering the subscription with addSubscribe. The view is bound
 * and the model created in the constructor.
 */
package com.calnovik.hall.common_community.mvp.presenter;

import com.calnovik.hall.common_community.bean.SpecialtyDataBean;
import com.calnovik.hall.common_community.mvp.contranct.CollegeMajorIntroActivityContranct;
import com.calnovik.hall.common_community.mvp.model.CollegeMajorIntroActivityModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class CollegeMajorIntroActivityPresenter extends CollegeMajorIntroActivityContranct.CollegeMajorIntroActivityPresenter {
    public CollegeMajorIntroActivityPresenter(CollegeMajorIntroActivityContranct.CollegeMajorIntroActivityView mView) {
        this.mView = mView;
        mModel = new CollegeMajorIntroActivityModel();
    }

    @Override
    public void getSpecialtyData(String majorId) {
        HttpManager.newInstance().commonRequest(mModel.getSpecialtyData(majorId), new BaseObserver<Result<SpecialtyDataBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<SpecialtyDataBean> result) {
                // Only a null result shows the fixed error message; otherwise the specialty info
                // from the data is handed to SuccessData.
                if (result == null) {
                    mView.showErrorMsg("服务器繁忙,请稍后重试!");
                } else {
                    mView.SuccessData(result.getData().getSpecialtyInfoBean());
                }
            }

            @Override
            public void onFail(ApiException e) {
                // Every failure shows that same message, whatever the exception.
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
