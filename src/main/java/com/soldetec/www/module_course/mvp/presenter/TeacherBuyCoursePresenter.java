/*
 * Loads one page of a teacher's courses and reports the outcome to the view.
 * getTeacherBuyCourseData asks the model for the request and HttpManager runs it. The observer
 * then maps each outcome to a view call. Page 1 decides the whole-screen state (error, empty or
 * content). Later pages only show a toast and tell the view whether more loading is possible.
 */
package com.soldetec.www.module_course.mvp.presenter;

import android.util.Log;

import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.bean.TeacherBuyCourseBean;
import com.soldetec.www.module_course.mvp.contranct.TeacherBuyCourseContranct;
import com.soldetec.www.module_course.mvp.module.TeacherBuyCourseModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class TeacherBuyCoursePresenter extends TeacherBuyCourseContranct.TeacherBuyCoursePresenter {
    public TeacherBuyCoursePresenter(TeacherBuyCourseContranct.TeacherBuyCourseView mView) {
        this.mView = mView;
        mModel = new TeacherBuyCourseModel();
    }

    @Override
    public void getTeacherBuyCourseData(String teacherId,int page) {
        // The anonymous observer captures the page number, so each callback knows whether it is
        // answering the first load or a load-more request.
        HttpManager.newInstance().commonRequest(mModel.getTeacherBuyCourseData(teacherId,page),new BaseObserver<Result<TeacherBuyCourseBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<TeacherBuyCourseBean> value) {
                if(value==null){
                    if(page==1){
                        mView.ErrorData();
                    }else {
                        mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                        mView.isLoadData(false);
                    }
                }else {
                    // A missing body, a missing list and an empty list all count as no data. On
                    // page 1 that shows the empty state; on a later page it means the end was
                    // reached, so the toast says the data is already the last and load-more is
                    // turned off.
                    if(value.getData()==null||value.getData().getList()==null||value.getData().getList().size()==0){
                        if(page==1){
                            mView.NoData();
                        }else {
                            mView.showErrorMsg("已是最后数据！");
                            mView.isLoadData(false);
                        }
                    }else {
                        mView.SuccessData(value.getData().getList());
                        Log.e("获取的大小",""+value.getData().getList().size());
                        // A batch of fewer than 10 items is taken as the final page: 9 items
                        // disables load-more, while exactly 10 keeps it enabled, and the next
                        // request may then come back empty.
                        if(value.getData().getList().size()<10){
                            mView.isLoadData(false);
                        }else {
                            mView.isLoadData(true);
                        }
                    }
                }

            }

            @Override
            public void onFail(ApiException e) {
                // A failed first page replaces the screen with the error state; a failed later
                // page keeps the list already shown and only displays the network-error text.
                if(page==1){
                    mView.ErrorData();
                }else {
                    mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                }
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
