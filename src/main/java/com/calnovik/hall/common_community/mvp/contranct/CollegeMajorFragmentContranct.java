/*
 * Defines the model, view and presenter roles for a college major's post feed, with pinned data,
 * praise and follow actions. Each model call returns an Observable of Result. The view gets a
 * success callback for each action and an isLoadMore flag for paging.
 */
package com.calnovik.hall.common_community.mvp.contranct;

import com.calnovik.hall.common_community.bean.CollegePostListBean;
import com.calnovik.hall.common_community.bean.StickDataBean;
import com.calnovik.hall.common_community.bean.StickListDataBean;
import com.calnovik.hall.common_community.bean.TopicListBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface CollegeMajorFragmentContranct {

    interface CollegeMajorFragmentModel extends BaseModel {
        /**
         * Paged by page number and pageSize.
         */
        Observable<Result<CollegePostListBean>> getCollegePostList(String xyId,String majorId,int page,int pageSize);
        Observable<Result> setPraise(String type, String postId);
        Observable<Result<StickDataBean>> getStickData(String xyId, String majorId);
        Observable<Result> setAttention(String type,String targetId);

    }

    interface CollegeMajorFragmentView extends MvpView {
        void SuccessData(Object data);
        void getStickSuccess(List<StickListDataBean> stickListDataBean);
        void getCollegePostListData(List<TopicListBean> topicListBean);
        /**
         * Tells the view whether another page can be requested after a post list arrives.
         */
        void isLoadMore(boolean isLoadMore);
        void setPraiseSuccess();
        void setAttentionSuccess();


    }


    public abstract class CollegeMajorFragmentPresenter extends BasePreaenter<CollegeMajorFragmentView,CollegeMajorFragmentModel> {
        /**
         * Takes no pageSize, unlike the model call, so the implementing presenter has to supply
         * it.
         */
        public abstract void getCollegePostList(String xyId,String majorId,int page);
        /**
         * Takes (type, postId), the same order as the model's setPraise.
         */
        public abstract void setPraise(String type,String postId);
        public abstract void getStickData(String xyId,String majorId);
        public abstract void setAttention(String type,String targetId);

    }

}
