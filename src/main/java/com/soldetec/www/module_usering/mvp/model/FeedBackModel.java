/*
 * Wraps two feedback requests for FeedBackPresenter: submitting the feedback form as string fields
 * and uploading an image as multipart RequestBody parts. Both return unsubscribed Observables from
 * HttpApiService.
 */
package com.soldetec.www.module_usering.mvp.model;

import com.soldetec.www.module_usering.bean.FeedbackBean;
import com.soldetec.www.module_usering.bean.PostImageBean;
import com.soldetec.www.module_usering.config.HttpApiService;
import com.soldetec.www.module_usering.mvp.controller.FeedBackController;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class FeedBackModel implements FeedBackController.FeedBackModel {
    @Override
    public Observable<Result<FeedbackBean>> setOpinion(Map<String, String> map) {
        // Form fields pass through unchanged, and the reply is typed as FeedbackBean for the
        // presenter to forward whole.
        return HttpManager.newInstance().getService(HttpApiService.class).setFeedBack(map);
    }

    @Override
    public Observable<Result<PostImageBean>> postImage(Map<String, RequestBody> map) {
        return HttpManager.newInstance().getService(HttpApiService.class).postImage(map);
    }
}
