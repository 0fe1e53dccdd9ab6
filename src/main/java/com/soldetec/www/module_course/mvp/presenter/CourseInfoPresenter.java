/*
 * Drives the course detail screen. It loads course data, checks whether the course has been
 * bought, fetches a token list and adds the course to or removes it from the user's collection.
 * Each method sends one request through the model and reports the outcome to the view through its
 * own callback. The two getBjyToken variants share one flow, a loading dialog that is closed when
 * the reply arrives. They differ only in whether download mode and the chosen lesson go with the
 * request and come back to the view.
 */
package com.soldetec.www.module_course.mvp.presenter;

import android.annotation.SuppressLint;

import com.soldetec.www.module_main.bean.BjyTokenBean;
import com.soldetec.www.module_course.bean.BuyBean;
import com.soldetec.www.module_course.bean.CourseInfoChildData;
import com.soldetec.www.module_course.bean.CourseInfoData;
import com.soldetec.www.module_course.mvp.contranct.CourseInfoContranct;
import com.soldetec.www.module_course.mvp.module.CourseInfoModule;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class CourseInfoPresenter extends CourseInfoContranct.CourseInfoPresenter {

    /**
     * Binds the view and creates the model that every request method below reads.
     */
    public CourseInfoPresenter(CourseInfoContranct.CourseInfoView mView) {
        this.mView = mView;
        mModel = new CourseInfoModule();
    }

    @Override
    public void getCourseInfo(String courseId) {
        HttpManager.newInstance().commonRequest(mModel.getCourseInfo(courseId), new BaseObserver<Result<CourseInfoData>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<CourseInfoData> result) {
                if (mView == null) {
                    return;
                }
                // A reply without data shows the error state instead of the detail.
                if (result.getData() == null) {
                    mView.ErrorData();
                } else
                    mView.SuccessData(result.getData());
            }

            @Override
            public void onFail(ApiException e) {
                mView.ErrorData();
            }

            @SuppressLint("CheckResult")
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getIsBuy(String courseId) {
        HttpManager.newInstance().commonRequest(mModel.getIsBuy(courseId), new BaseObserver<Result<BuyBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<BuyBean> result) {
                try {
                    if (mView == null) {
                        return;
                    }
                    // The purchase info is passed on as it is, including null; the try block stops
                    // any exception raised while reading the result or updating the view from
                    // escaping the callback.
                    mView.SuccessBuy(result.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(ApiException e) {

            }

            @SuppressLint("CheckResult")
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getBjyToken(String courseId) {
        // The loading dialog is shown before the request and closed as soon as a reply or a
        // failure arrives.
        mView.showLoadV("请求中.....");
        HttpManager.newInstance().commonRequest(mModel.getBjyToken(courseId), new BaseObserver<Result<BjyTokenBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<BjyTokenBean> result) {
                if (mView == null) {
                    return;
                }
                mView.closeLoadV();
                // A null result or missing data shows a fetch-failed message instead of calling
                // SuccessBjyToken; only the list inside the token bean is handed on.
                if (result == null || result.getData() == null) {
                    mView.showErrorMsg("获取失败");
                    return;
                }
                mView.SuccessBjyToken(result.getData().getList());
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                // The failure's own message is shown, so its wording comes from the exception.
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

    @SuppressLint("CheckResult")
    @Override
    public void userCollectCourse(String courseId) {
        HttpManager.newInstance().commonRequest(mModel.userCollectCourse(courseId), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result result) {
                try {
                    if (mView == null) {
                        return;
                    }
                    // Reports 1, while delCollection reports 0 for the opposite action, so the
                    // view can set its collection state from this value alone.
                    mView.SuccessCollect(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(ApiException e) {

            }

            @SuppressLint("CheckResult")
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void delCollection(String courseId) {
        HttpManager.newInstance().commonRequest(mModel.delCollection(courseId), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result result) {
                try {
                    if (mView == null) {
                        return;
                    }
                    // Reports 0, the counterpart of the 1 sent by userCollectCourse.
                    mView.SuccessCollect(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(ApiException e) {

            }

            @SuppressLint("CheckResult")
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Works like getBjyToken(courseId), except that isDown is sent with the request. It then comes
     * back unchanged in the view callback together with courseInfoChildData, so the view knows
     * which lesson and mode the tokens are for.
     */
    @Override
    public void getBjyToken(String courseId, boolean isDown, CourseInfoChildData courseInfoChildData) {
        mView.showLoadV("请求中.....");
        HttpManager.newInstance().commonRequest(mModel.getBjyToken(courseId, isDown), new BaseObserver<Result<BjyTokenBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<BjyTokenBean> result) {
                if (mView == null) {
                    return;
                }
                mView.closeLoadV();
                if (result == null || result.getData() == null) {
                    mView.showErrorMsg("获取失败");
                    return;
                }
                mView.SuccessBjyToken(result.getData().getList(), isDown, courseInfoChildData);
            }

            @Override
            public void onFail(ApiException e) {
                // A failure that arrives after the view is gone is dropped.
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
