/*
 * Defines the model, view and presenter roles for a comment list paged by a lastId cursor, plus
 * praising a comment. The presenter's userDz also receives a list position. Results reach the view
 * through SuccessCommentList, userDzSuccess and userCancelDz, which share one signature.
 */
package com.calnovik.hall.common_community.mvp.contranct;

import com.calnovik.hall.common_community.bean.CommentBean;
import com.calnovik.hall.common_community.bean.CommentData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface CommentContranct {

    interface CommentModel extends BaseModel {
        /**
         * Pages by cursor: lastId marks where the previous page ended, and pageSize caps how many
         * comments come back.
         */
        Observable<Result<CommentBean>> getCommentList(String id,String userId, String lastId, int pageSize);
        Observable<Result> userDz(String type, String commentId);
    }

    interface CommentView extends MvpView {
        void SuccessData(Object data);
        /**
         * The load-more state arrives as a String rather than a boolean.
         */
        void SuccessCommentList(List<CommentData> commentList,String isLoadMore);
        /**
         * userDzSuccess and userCancelDz take the same comment id and list position, so the view
         * can update one row in place.
         */
        void userDzSuccess(String commentId, int position);
        void userCancelDz(String commentId, int position);


    }


    public abstract class CommentPresenter extends BasePreaenter<CommentView,CommentModel> {
        public abstract void getCommentList(String id,String userId, String lastId, int pageSize);
        /**
         * The model's userDz takes no praiseState. position goes back to the view through
         * userDzSuccess or userCancelDz.
         */
        public abstract void userDz(String type, String commentId, int praiseState, int position);

    }

}
