/*
 * Defines the model, view and presenter roles for a single no-argument fetch of home data. The
 * model returns a Result of HomeBean, which reaches the view through the untyped SuccessData
 * callback.
 */
package com.calnovik.hall.common_community.mvp.contranct;

import com.calnovik.hall.common_community.bean.HomeBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface JXFragmentContranct {

    interface JXFragmentModel extends BaseModel {
        Observable<Result<HomeBean>> getHomeData();
    }

    interface JXFragmentView extends MvpView {
        void SuccessData(Object data);


    }


    public abstract class JXFragmentPresenter extends BasePreaenter<JXFragmentView,JXFragmentModel> {
        public abstract void getHomeData();
    }

}
