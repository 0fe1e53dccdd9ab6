/*
 * Declares the roles for a keyword search whose model returns a TopicSearchBean wrapped in an
 * Observable of Result. The view is a BaseView with SuccessData for a response and a separate
 * no-argument showNoData callback.
 */
package com.calnovik.hall.common_community.mvp.contranct;

import com.calnovik.hall.common_community.bean.TopicSearchBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface TopicSearchActivityContranct {
    interface TopicSearchActivityView extends BaseView {
        void SuccessData(Object response);

        void showNoData();

    }

    interface TopicSearchActivityModel extends BaseModel {
        Observable<Result<TopicSearchBean>> getTopicSearchData(String keyWord);

    }

    abstract class TopicSearchActivityPresenter extends BasePreaenter<TopicSearchActivityView, TopicSearchActivityModel> {

        public abstract void getTopicSearchData(String keyWord);

    }
}
