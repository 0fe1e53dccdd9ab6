/*
 * Declares a narrower search contract with only the keyword search call, using the same
 * getTopicSearch(keyWord, type) signature and SearchBean result as SearchActivityContranct. The
 * view gets the response through SuccessData and a boolean through loadMore.
 */
package com.calnovik.hall.common_community.mvp.contranct;

import com.calnovik.hall.common_community.bean.SearchBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface SearchUserActivityContranct {
    interface SearchUserActivityView extends MvpView {
        void SuccessData(Object response);

        void loadMore(boolean haveMore);
    }

    interface SearchUserActivityModel extends BaseModel {
        Observable<Result<SearchBean>> getTopicSearch(String keyWord,int type);
    }

    abstract class SearchUserActivityPresenter extends BasePreaenter<SearchUserActivityView, SearchUserActivityModel> {

        public abstract void getTopicSearch(String keyWord,int type);
    }
}
