/*
 * Fetches one teacher's profile by id and hands it to the view. A response with data goes to
 * SuccessDataInfo, while a response without data and a failed request both show the error state,
 * and no paging or load-more state is involved.
 */
package com.soldetec.www.module_course.mvp.presenter;

import com.soldetec.www.module_course.bean.TeacherInfoBean;
import com.soldetec.www.module_course.mvp.contranct.TeacherInfoContranct;
import com.soldetec.www.module_course.mvp.module.TeacherInfoModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class TeacherInfoPresenter extends TeacherInfoContranct.TeacherInfoPresenter {
    public TeacherInfoPresenter(TeacherInfoContranct.TeacherInfoView mView) {
        this.mView = mView;
        mModel = new TeacherInfoModel();
    }

    @Override
    public void getTeacherInfo(String id) {
        HttpManager.newInstance().commonRequest(mModel.getTeacherInfo(id), new BaseObserver<Result<TeacherInfoBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<TeacherInfoBean> value) {
                // A successful call with a null body is treated the same as a network failure, so
                // the view only ever receives a filled bean or the error state.
                if(value.getData()==null){
                    mView.ErrorData();
                }else {
                    mView.SuccessDataInfo(value.getData());
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.ErrorData();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        });
    }
}
