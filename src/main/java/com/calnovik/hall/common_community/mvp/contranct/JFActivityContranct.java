/*
 * Defines the model, view and presenter roles for a list paged by page number. Each page comes
 * back as a Result of JFBean. The view learns through isLoadMore whether a further page can be
 * requested.
 */
package com.calnovik.hall.common_community.mvp.contranct;

import com.calnovik.hall.common_community.bean.JFBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface JFActivityContranct {

    interface JFActivityModel extends BaseModel {
        Observable<Result<JFBean>> getJF(int page);
    }

    interface JFActivityView extends MvpView {
        void SuccessData(Object data);
        void isLoadMore(boolean isLoadMore);


    }


    public abstract class JFActivityPresenter extends BasePreaenter<JFActivityView,JFActivityContranct.JFActivityModel> {
        public abstract void getJF(int page);
    }

}
