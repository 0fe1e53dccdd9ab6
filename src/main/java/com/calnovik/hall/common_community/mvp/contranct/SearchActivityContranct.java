/*
 * Defines the roles for a search screen that runs a keyword search with an int type and sets
 * attention and praise on a target. Each presenter method takes the same parameters as the model
 * method of the same name but returns void, so any outcome has to be handed to the screen through
 * a view callback instead of a return value.
 */
package com.calnovik.hall.common_community.mvp.contranct;

import com.calnovik.hall.common_community.bean.SearchBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface SearchActivityContranct {
    interface SearchActivityView extends MvpView {
        void SuccessData(Object response);

        void loadMore(boolean haveMore);

        void setAttentionSuccess();

        void setPraiseSuccess();

    }

    interface SearchActivityModel extends BaseModel {
        Observable<Result<SearchBean>> getTopicSearch(String keyWord,int type);
        Observable<Result> setAttention(String type, String targetId);
        Observable<Result> setPraise(String type,String postId);

    }

    abstract class SearchActivityPresenter extends BasePreaenter<SearchActivityView, SearchActivityModel> {

        public abstract void getTopicSearch(String keyWord,int type);
        public abstract void setAttention(String type, String targetId);
        public abstract void setPraise(String type,String postId);

    }
}
