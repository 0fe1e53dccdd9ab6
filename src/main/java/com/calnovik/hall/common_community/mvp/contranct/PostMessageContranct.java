/*
 * Defines the model, view and presenter roles for creating a post with photos or a video, and for
 * fetching a college list to post under. The model works on multipart parts. The presenter takes
 * strings and lists of paths, so the presenter builds the parts. Video can go with the post itself
 * or alone through updateVideo.
 */
package com.calnovik.hall.common_community.mvp.contranct;

import com.calnovik.hall.common_community.bean.CollegeBean;
import com.calnovik.hall.common_community.bean.CollegeListBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface PostMessageContranct {

    interface PostMessageModel extends BaseModel {
        Observable<Result<CollegeBean>> getXyList();
        /**
         * Photos go as a list of parts, text fields in a map of request bodies, and the video as
         * one more part.
         */
        Observable<Result> userPostPhoto(List<MultipartBody.Part> params, Map<String, RequestBody> requestBodyMap, MultipartBody.Part video);
        Observable<Result>updateVideo(MultipartBody.Part video);

    }

    interface PostMessageView extends BaseView {
        void SuccessData(Object data);
        /**
         * Takes a CollegeListBean, while getXyList returns a CollegeBean, so the presenter picks
         * that list out of the result.
         */
        void getXy(CollegeListBean collegeList);

    }


    public abstract class PostMessagePresenter extends BasePreaenter<PostMessageView, PostMessageContranct.PostMessageModel> {
        public abstract void getXyList();
        /**
         * video and videoType are strings here; the presenter turns the video into the part the
         * model expects.
         */
        public abstract void userPostPhoto(String uid, String type, String content, String title, List<String> photoUrls, String video,String videoType, String location);
        public abstract void updateVideo(String video);

    }

}
