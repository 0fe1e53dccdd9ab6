/*
 * Declares the roles for a detail screen that loads one GambitDataBean by id and sets attention on
 * a target. Unlike the list contracts, its view extends BaseView and has no praise or load-more
 * callback. Besides SuccessData, the only outcome it reports back is setAttentionSuccess.
 */
package com.calnovik.hall.common_community.mvp.contranct;

import com.calnovik.hall.common_community.bean.GambitDataBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface TopicDetalisActivityContranct {
    interface TopicDetalisActivityView extends BaseView {
        void SuccessData(Object response);

        void setAttentionSuccess();

    }

    interface TopicDetalisActivityModel extends BaseModel {
        Observable<Result<GambitDataBean>> getGambitData(String id);
        Observable<Result> setAttention(String type, String targetId);

    }

    abstract class TopicDetalisActivityPresenter extends BasePreaenter<TopicDetalisActivityView, TopicDetalisActivityModel> {

        public abstract void getGambitData(String id);

        public abstract void setAttention(String type, String targetId);

    }
}
