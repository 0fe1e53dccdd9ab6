/*
 * Contract for loading one teacher's details by id: the presenter asks the model for a
 * Result-wrapped TeacherInfoBean and passes the whole bean to SuccessDataInfo, with no paging or
 * load-more callback.
 */
package com.soldetec.www.module_course.mvp.contranct;

import com.soldetec.www.module_course.bean.TeacherInfoBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface TeacherInfoContranct {
    public abstract class TeacherInfoPresenter extends BasePreaenter<TeacherInfoView,TeacherInfoModel>{
        public abstract void getTeacherInfo(String id);
    }
    public interface TeacherInfoModel extends BaseModel{
        Observable<Result<TeacherInfoBean>> getTeacherInfo(String id);
    }
    public interface TeacherInfoView extends MvpView{
        void SuccessDataInfo(TeacherInfoBean data);
    }
}
