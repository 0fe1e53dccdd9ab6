/*
 * Declares the roles for a subject detail screen that loads a subject's details by id, loads its
 * topic posts by id and an int num, and sets attention and praise. Two model calls are typed with
 * SubjectDetailsBean and SubjectTopicBean, and two return a bare Result. The presenter mirrors
 * each with a void method taking the same parameters, so the view's callbacks carry the outcomes.
 */
package com.calnovik.hall.common_community.mvp.contranct;

import com.calnovik.hall.common_community.bean.SubjectDetailsBean;
import com.calnovik.hall.common_community.bean.SubjectTopicBean;
import com.calnovik.hall.common_community.bean.TopicListBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface SubjectDetalisActivityContranct {
    interface SubjectDetalisActivityView extends MvpView {
        void SuccessData(Object response);

        void isLoadMore(boolean hasMore);

        /**
         * Takes a List<TopicListBean>, a different type from the SubjectTopicBean that the model's
         * post-list call returns.
         */
        void getTopicSuccess(List<TopicListBean> data);

        void setAttentionSuccess();

        void setPraiseSuccess();

    }

    interface SubjectDetalisActivityModel extends BaseModel {
        Observable<Result<SubjectDetailsBean>> getSubjectDetails(String id);

        Observable<Result<SubjectTopicBean>> getTopicPostList(String id,int num);

        Observable<Result> setAttention(String type, String targetId);
        Observable<Result> setPraise(String type, String postId);

    }

    abstract class SubjectDetalisActivityPresenter extends BasePreaenter<SubjectDetalisActivityView, SubjectDetalisActivityModel> {

        public abstract void getSubjectDetails(String id);

        public abstract void getTopicPostList(String id,int num);

        public abstract void setAttention(String type, String targetId);

        public abstract void setPraise(String type,String postId);

    }
}
