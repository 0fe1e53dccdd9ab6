/*
 * Defines the model, view and presenter roles for loading one major's details by majorId. The
 * model returns a Result of SpecialtyDataBean. The view's only callback, SuccessData, takes a
 * plain Object, so the receiver must cast it back to the type it expects.
 */
package com.calnovik.hall.common_community.mvp.contranct;

import com.calnovik.hall.common_community.bean.SpecialtyDataBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface CollegeMajorIntroActivityContranct {

    interface CollegeMajorIntroActivityModel extends BaseModel {
        Observable<Result<SpecialtyDataBean>> getSpecialtyData(String majorId);
    }

    interface CollegeMajorIntroActivityView extends BaseView {
        void SuccessData(Object data);


    }


    public abstract class CollegeMajorIntroActivityPresenter extends BasePreaenter<CollegeMajorIntroActivityView,CollegeMajorIntroActivityContranct.CollegeMajorIntroActivityModel> {
        public abstract void getSpecialtyData(String majorId);
    }

}
