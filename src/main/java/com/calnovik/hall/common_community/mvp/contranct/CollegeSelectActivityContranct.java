/*
 * Defines the model, view and presenter roles for fetching the college list. The call takes no
 * arguments and returns a Result of CollegeBean. Delivery to the view goes through the untyped
 * SuccessData callback.
 */
package com.calnovik.hall.common_community.mvp.contranct;

import com.calnovik.hall.common_community.bean.CollegeBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface CollegeSelectActivityContranct {

    interface CollegeSelectActivityModel extends BaseModel {
        Observable<Result<CollegeBean>> getCollegeList();
    }

    interface CollegeSelectActivityView extends MvpView {
        void SuccessData(Object data);
    }


    public abstract class CollegeSelectActivityPresenter extends BasePreaenter<CollegeSelectActivityView,CollegeSelectActivityContranct.CollegeSelectActivityModel> {
        public abstract void getCollegeList();
    }

}
