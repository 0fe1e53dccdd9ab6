/*
 * Contract for a paged list of courses linked to one teacher id. The presenter passes the id and a
 * page to the model. The view receives a list of TeacherBuyCourseData, plus an isLoadAll flag
 * through isLoadData.
 */
package com.soldetec.www.module_course.mvp.contranct;

import com.soldetec.www.module_course.bean.TeacherBuyCourseBean;
import com.soldetec.www.module_course.bean.TeacherBuyCourseData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface TeacherBuyCourseContranct {
    public abstract class TeacherBuyCoursePresenter extends BasePreaenter<TeacherBuyCourseView,TeacherBuyCourseModel>{
        public abstract void getTeacherBuyCourseData(String id,int page);
    }
    public interface TeacherBuyCourseModel extends BaseModel{
        Observable<Result<TeacherBuyCourseBean>> getTeacherBuyCourseData(String id,int page);
    }
    public interface TeacherBuyCourseView extends MvpView{
        void SuccessData(List<TeacherBuyCourseData> data);
        void isLoadData(boolean isLoadAll);
    }
}
