/*
 * Loads the class-selection list once through HttpManager and hands it to the view set in the
 * constructor, with no paging. A result without a data object and any request failure both end in
 * the view's ErrorData state.
 */
package com.soldetec.www.module_main.mvp.presenter;

import android.util.Log;

import com.soldetec.www.module_main.bean.CourseSelectClassBean;
import com.soldetec.www.module_main.mvp.contranct.CourseSelectClassContranct;
import com.soldetec.www.module_main.mvp.module.CourseSelectClassModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class CourseSelectClassPresenter extends CourseSelectClassContranct.CourseSelectClassPresenter {

    public CourseSelectClassPresenter(CourseSelectClassContranct.CourseSelectClassView mView) {
        this.mView = mView;
        mModel = new CourseSelectClassModel();
    }

    @Override
    public void getCourseSelectClassData() {
        HttpManager.newInstance().commonRequest(mModel.getCourseSelectClassData(), new BaseObserver<Result<CourseSelectClassBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result<CourseSelectClassBean> courseSelectClassBeanResult) {
                // A missing data object is the only empty case checked. When data is present, its
                // list size is logged and the list is passed to SuccessData as received.
                if(courseSelectClassBeanResult.getData() == null){
                    mView.ErrorData();
                }else {
                    Log.e("获取到的数据",courseSelectClassBeanResult.getData().getList().size()+"----");
                    mView.SuccessData(courseSelectClassBeanResult.getData().getList());
                }
            }

            @Override
            public void onFail(ApiException e) {
                // Every failure is shown the same way, whatever its error code.
                mView.ErrorData();
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
