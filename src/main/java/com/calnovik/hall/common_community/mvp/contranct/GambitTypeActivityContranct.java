/*
 * Defines the model, view and presenter roles for a single no-argument fetch of classification
 * data. The model returns a Result of ClassifyBean, which reaches the view through the untyped
 * SuccessData callback.
 */
package com.calnovik.hall.common_community.mvp.contranct;

import com.calnovik.hall.common_community.bean.ClassifyBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface GambitTypeActivityContranct {

    interface GambitTypeActivityModel extends BaseModel {
        Observable<Result<ClassifyBean>> getClassifyData();

    }

    interface GambitTypeActivityView extends MvpView {
        void SuccessData(Object data);

    }


    public abstract class GambitTypeActivityPresenter extends BasePreaenter<GambitTypeActivityView,GambitTypeActivityModel> {
        public  abstract void getClassifyData();

    }

}
