/*
 * Defines the model, view and presenter roles for a screen that shows a recommend list and a paged
 * list of followed topics, with praise and follow actions. The view gets one callback per data set
 * or action. The view also has isLoadMore for paging and isNoData for an empty result.
 */
package com.calnovik.hall.common_community.mvp.contranct;

import com.calnovik.hall.common_community.bean.AttentionTopicBean;
import com.calnovik.hall.common_community.bean.RecommendBean;
import com.calnovik.hall.common_community.bean.RecommendListBean;
import com.calnovik.hall.common_community.bean.TopicListBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface GZFragmentContranct {

    interface GZFragmentModel extends BaseModel {
        Observable<Result<RecommendBean>> getRecommendList();
        /**
         * Paged by page number.
         */
        Observable<Result<AttentionTopicBean>> getAttentionTopicList(int page );
        Observable<Result> setPraise(String type, String postId);
        Observable<Result> setAttention(String type,String targetId);


    }

    interface GZFragmentView extends MvpView {
        void SuccessData(Object data);
        void getRecommendData(List<RecommendListBean> recommendBean);
        /**
         * Receives the topics as TopicListBean items, the same type CollegeMajorFragmentContranct
         * uses for its post list.
         */
        void getAttentionListData(List<TopicListBean> attentionTopicList);
        void isLoadMore(boolean isLoadMore);
        void setPraiseSuccess();
        void setAttentionSuccess();
        /**
         * A separate callback from getAttentionListData, for the case where no topics come back.
         */
        void isNoData();


    }


    /**
     * Each presenter method matches a model call with the same name and arguments, so a presenter
     * can pass them straight through.
     */
    public abstract class GZFragmentPresenter extends BasePreaenter<GZFragmentView,GZFragmentModel> {
        public abstract void getRecommendList();
        public abstract void getAttentionTopicList(int page );
        public abstract void setPraise(String type,String postId);
        public abstract void setAttention(String type,String targetId);

    }

}
