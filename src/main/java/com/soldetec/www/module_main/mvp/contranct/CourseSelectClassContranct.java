/*
 * Declares the MVP roles for loading course-selection categories.
 */
package com.soldetec.www.module_main.mvp.contranct;

import com.soldetec.www.module_main.bean.CourseSelectClassBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.FilterType;
import com.wb.baselib.bean.Result;

import java.util.List;

import io.reactivex.Observable;

/**
 * The model returns the raw Result stream, the view receives a List<FilterType>, and the
 * presenter, bound to both through BasePreaenter, is left abstract to do the conversion.
 */
public interface CourseSelectClassContranct {
    interface CourseSelectClassModel extends BaseModel {
        //课程选择分类
        Observable<Result<CourseSelectClassBean>> getCourseSelectClassData();
    }

    interface CourseSelectClassView extends MvpView {
        void SuccessData(List<FilterType> list);
    }

    abstract class CourseSelectClassPresenter extends BasePreaenter<CourseSelectClassView, CourseSelectClassModel> {
        public abstract void getCourseSelectClassData();
    }
}
