/*
 * Defines the model, view and presenter roles for one post's detail: loading it, praising, saving,
 * reporting and posting a comment. The presenter and model signatures differ in argument order and
 * content for userSave, userJb and userPostInviation. An implementing presenter therefore has to
 * remap its arguments rather than pass them through.
 */
package com.calnovik.hall.common_community.mvp.contranct;

import com.calnovik.hall.common_community.bean.InvitationBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface InvitationContranct {

    interface InvitationModel extends BaseModel {
        Observable<Result<InvitationBean>> getInvitationInfo(String invitationId);
        Observable<Result> userDz(String type, String targetId);
        /**
         * Takes the post id and a user id, while the presenter's userSave takes type, id and a
         * list position.
         */
        Observable<Result> userSave(String invitationId, String userId);
        /**
         * The third argument here is named type, and it is where the presenter's reason argument
         * has to go.
         */
        Observable<Result> userJb(String invitationId, String userId,String type);
        /**
         * Takes the photo list first, unlike the presenter's version, which takes uid, type,
         * content and then photos.
         */
        Observable<Result> userPostInviation(  List<String> photoUrls,String uid,String content);

    }

    interface InvitationView extends MvpView {
        void SuccessData(Object data);
        /**
         * position lets the view change one row after a praise or cancel result, without reloading
         * the post.
         */
        void userDzSuccess(String isDz ,int position);
        void userCancelDz(String noDz,int position);
        void userSaveSuccess(String isSave ,int position);
        void userJbSuccess(String invitationId);
        void postCommentSuccess();
    }


    public abstract class InvitationPresenter extends BasePreaenter<InvitationView,InvitationModel> {

        public abstract void getInvitationInfo(String invitationId);
        public abstract void userDz(String type,String id ,int praiseState,int position);
        public abstract void userSave(String type,String id,int position);
        public abstract void userJb(String type,String id,String reason);
        public abstract void userPostInviation(String uid, String type, String content, List<String> photoUrls);
    }

}
