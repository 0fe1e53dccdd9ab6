/*
 * Declares the MVP contract for sending feedback. The model uploads images as multipart
 * RequestBody parts and submits the opinion as string fields, each returning an Observable. The
 * presenter mirrors both calls, and the view receives the whole Result of each, not only its data.
 */
package com.soldetec.www.module_usering.mvp.controller;

import com.soldetec.www.module_usering.bean.FeedbackBean;
import com.soldetec.www.module_usering.bean.PostImageBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public interface FeedBackController {

    interface FeedBackModel extends BaseModel {
        Observable<Result<PostImageBean>> postImage(Map<String, RequestBody> map);
        Observable<Result<FeedbackBean>> setOpinion(Map<String, String> map);
    }
    interface FeedBackView extends BaseView {
        void postImageSuccessData(Result<PostImageBean> data);
        void setData(Result<FeedbackBean> data);
    }
    abstract class FeedBackPresenter extends BasePreaenter<FeedBackView,FeedBackModel>{
        public abstract void postImage(Map<String, RequestBody> map);
        public abstract void setOpinion(Map<String, String> map);
    }
}
