/*
 * Bridges the view and CourseInfoModule: getBjyToken builds the request from the model,
 * HttpManager runs it, and the anonymous BaseObserver turns the response into either
 * SuccessBjyToken or showErrorMsg.
 */
package com.soldetec.www.module_course.mvp.presenter;

import com.soldetec.www.module_course.bean.CourseInfoChildData;
import com.soldetec.www.module_course.mvp.contranct.CourseOutContranct;
import com.soldetec.www.module_course.mvp.module.CourseInfoModule;
import com.soldetec.www.module_main.bean.BjyTokenBean;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

/**
 * 课程目录的取播放参数：请求时显示加载框，拿到后把参数连同是否下载、课时交给界面。
 */
public class CourseOutTokenPresenter extends CourseOutContranct.CourseOutTokenPresenter {

    /**
     * Sets the view and creates its own CourseInfoModule, so each presenter instance has a fresh
     * model.
     */
    public CourseOutTokenPresenter(CourseOutContranct.CourseOutTokenView mView) {
        this.mView = mView;
        mModel = new CourseInfoModule();
    }

    @Override
    public void getBjyToken(String id, final boolean isDownload, final CourseInfoChildData data) {
        mView.showLoadV("请求中.....");
        HttpManager.newInstance().commonRequest(mModel.getBjyToken(id, isDownload), new BaseObserver<Result<BjyTokenBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<BjyTokenBean> result) {
                // Drops the response without touching the UI when no view is attached.
                if (mView == null) {
                    return;
                }
                mView.closeLoadV();
                // A missing result or data object becomes a generic failure message; the inner
                // list itself is passed on even if it is null.
                if (result == null || result.getData() == null) {
                    mView.showErrorMsg("获取失败");
                    return;
                }
                mView.SuccessBjyToken(result.getData().getList(), isDownload, data);
            }

            @Override
            public void onFail(ApiException e) {
                if (mView == null) {
                    return;
                }
                mView.closeLoadV();
                mView.showErrorMsg(e.getMessage());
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
