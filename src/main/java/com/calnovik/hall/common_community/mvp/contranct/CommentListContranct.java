/*
 * Defines the model, view and presenter roles for one comment with its child replies, praising
 * comments and posting a reply with photos. The model's posting call takes multipart parts and
 * request bodies in maps. The presenter's posting call takes plain strings and a list of photo
 * paths, so the presenter builds the multipart request.
 */
package com.calnovik.hall.common_community.mvp.contranct;

import com.calnovik.hall.common_community.bean.CommentChildData;
import com.calnovik.hall.common_community.bean.CommentData;
import com.calnovik.hall.common_community.bean.CommentListBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface CommentListContranct {

    interface CommentListModel extends BaseModel {
        /**
         * The result carries a CommentListBean; the view receives it split into a top CommentData
         * and a list of CommentChildData.
         */
        Observable<Result<CommentListBean>> getUserCommentList(String id, String userId);
        Observable<Result> userDz(String type, String commentId);
        /**
         * Files go in lists of parts keyed by form name, and text fields go in a second map of
         * request bodies.
         */
        Observable<Result> userPostInviation( Map<String, List<MultipartBody.Part>> params,Map<String, RequestBody> requestBodyMap);

    }

    interface CommentListView extends MvpView {
        void SuccessData(Object data);
        /**
         * Takes no arguments; it only signals that a post went through.
         */
        void SuccessComment( );
        void SunncessCommentList( CommentData commentData, List<CommentChildData> commentChildData );
        void userDzSuccess(String commentId, int position);
        void userCancelDz(String commentId, int position);


    }


    public abstract class CommentListPresenter extends BasePreaenter<CommentListView,CommentListModel> {
        public abstract void getUserCommentList(String userid, String userId);
        public abstract void userDz(String type, String targetId, int praiseState,int position);
        public abstract void userPostInviation(String uid, String type, String content, List<String> photoUrls, String location);

    }

}
