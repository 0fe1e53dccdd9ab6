/*
 * Declares the roles for a fragment that loads a data block with no arguments, loads a post list
 * by an int num, fetches a stick list for a user id and type, and sets attention and praise. The
 * model returns typed beans for the three loads and a bare Result for each of the two actions. The
 * view's callbacks take other types than the model returns. getCollegeData gets an InfoBean plus a
 * List<ClassListBean>, while the post and stick callbacks each get a list.
 */
package com.calnovik.hall.common_community.mvp.contranct;

import com.calnovik.hall.common_community.bean.ClassListBean;
import com.calnovik.hall.common_community.bean.CollegeDataBean;
import com.calnovik.hall.common_community.bean.CollegePostListBean;
import com.calnovik.hall.common_community.bean.InfoBean;
import com.calnovik.hall.common_community.bean.StickDataBean;
import com.calnovik.hall.common_community.bean.StickListDataBean;
import com.calnovik.hall.common_community.bean.TopicListBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface XYFragmentContranct {
    interface XYFragmentView extends MvpView {
        void SuccessData(Object response);

        void getCollegeData(InfoBean infoBean,List<ClassListBean> data);

        void isLoadMore(boolean isMore);

        void setAttentionSuccess();

        void setPraiseSuccess();

        void getCollegePostListData(List<TopicListBean> data);

        void getStickSuccess(List<StickListDataBean> data);

    }

    interface XYFragmentModel extends BaseModel {
        Observable<Result<CollegeDataBean>> getCollegeData();
        Observable<Result<CollegePostListBean>> getCollegePostList(int num);
        Observable<Result> setAttention(String type, String targetId);
        Observable<Result> setPraise(String type, String postId);
        /**
         * Unlike the other two loads, this one needs arguments: a userId and a type, both passed
         * as Strings.
         */
        Observable<Result<StickDataBean>> getStickData(String userId, String type);

    }

    abstract class XYFragmentPresenter extends BasePreaenter<XYFragmentView, XYFragmentModel> {

        public abstract void getCollegeData();
        public abstract void getCollegePostList(int num);
        public abstract void setAttention(String type, String targetId);
        public abstract void setPraise(String type,String postId);
        public abstract void getStickData(String userId, String type);

    }
}
