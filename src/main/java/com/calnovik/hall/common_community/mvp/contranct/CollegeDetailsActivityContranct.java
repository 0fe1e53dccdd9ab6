/*
 * Defines the model, view and presenter roles for loading one college's data by its xyId. The
 * model returns one Result holding a CollegeDataBean. The view has two callbacks: a generic
 * SuccessData and a getCollegeData that receives an InfoBean and a list of ClassListBean.
 */
package com.calnovik.hall.common_community.mvp.contranct;

import com.calnovik.hall.common_community.bean.ClassListBean;
import com.calnovik.hall.common_community.bean.CollegeDataBean;
import com.calnovik.hall.common_community.bean.InfoBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface CollegeDetailsActivityContranct {

    interface CollegeDetailsActivityModel extends BaseModel {
        Observable<Result<CollegeDataBean>> getCollegeData(String xyId);
    }

    interface CollegeDetailsActivityView extends BaseView {
        void SuccessData(Object data);
        /**
         * Receives the info part and the class list as separate arguments, so the presenter has to
         * split them out of the single bean the model returns.
         */
        void getCollegeData(InfoBean infoBean, List<ClassListBean> classList);
    }


    public abstract class CollegeDetailsActivityPresenter extends BasePreaenter<CollegeDetailsActivityView,CollegeDetailsActivityContranct.CollegeDetailsActivityModel> {
        public abstract void getCollegeData(String xyId);
    }

}
