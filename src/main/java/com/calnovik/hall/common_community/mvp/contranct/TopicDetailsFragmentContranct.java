/*
 * Declares the roles for a fragment that loads a list by a type and value pair plus an int num,
 * and sets attention and praise. The model returns GambitListDataBean for the list and a bare
 * Result for each action. The view receives a boolean through isLoadMore, and it learns of each
 * action's outcome through setAttentionSuccess and setPraiseSuccess.
 */
package com.calnovik.hall.common_community.mvp.contranct;

import com.calnovik.hall.common_community.bean.GambitListDataBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface TopicDetailsFragmentContranct {
    interface TopicDetailsFragmentView extends MvpView {
        void SuccessData(Object response);

        void setAttentionSuccess();

        void setPraiseSuccess();

        void isLoadMore(boolean isLoadMore);

    }

    interface TopicDetailsFragmentModel extends BaseModel {
        Observable<Result<GambitListDataBean>> getGambitListData(String type,String value,int num);

        Observable<Result> setAttention(String type, String targetId);

        Observable<Result> setPraise(String type, String postId);

    }

    abstract class TopicDetailsFragmentPresenter extends BasePreaenter<TopicDetailsFragmentView, TopicDetailsFragmentModel> {

        public abstract void getGambitListData(String type,String value,int num);
        public abstract void setAttention(String type, String targetId);
        public abstract void setPraise(String type,String postId);

    }
}
