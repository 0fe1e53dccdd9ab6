/*
 * Submits user feedback and uploads images for it. Each method shows a loader and passes the
 * model's Observable to HttpManager.commonRequest with a BaseObserver on the application context.
 * On success the observer closes the loader and hands the whole Result to the view; on failure it
 * closes the loader and shows the exception message. A view must be attached before either method
 * is called, since neither checks mView for null.
 */
package com.soldetec.www.module_usering.mvp.presenter;

import com.soldetec.www.module_usering.bean.FeedbackBean;
import com.soldetec.www.module_usering.bean.PostImageBean;
import com.soldetec.www.module_usering.mvp.controller.FeedBackController;
import com.soldetec.www.module_usering.mvp.model.FeedBackModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.RequestBody;

public class FeedBackPresenter extends FeedBackController.FeedBackPresenter {
    public FeedBackPresenter(FeedBackController.FeedBackView mView) {
        this.mView = mView;
        this.mModel = new FeedBackModel();
    }

    @Override
    public void setOpinion(Map<String, String> map) {
        mView.showLoadV("提交中...");
        HttpManager.newInstance().commonRequest(mModel.setOpinion(map), new BaseObserver<Result<FeedbackBean>>(AppUtils.getContext()) {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result<FeedbackBean> result) {
                mView.closeLoadV();
                // The full Result goes to the view rather than just its data, so the view handles
                // any empty data itself.
                mView.setData(result);
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showErrorMsg(e.getMessage());
            }

            @Override
            public void onComplete() {

            }


        });

    }

    @Override
    public void postImage(Map<String, RequestBody> map) {
        mView.showLoadV("上传图片中...");
        HttpManager.newInstance().commonRequest(mModel.postImage(map), new BaseObserver<Result<PostImageBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result<PostImageBean> result) {
                mView.closeLoadV();
                // postImageSuccessData receives the whole Result<PostImageBean>, and the view
                // reads the uploaded image's details from it.
                mView.postImageSuccessData(result);
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showErrorMsg(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
