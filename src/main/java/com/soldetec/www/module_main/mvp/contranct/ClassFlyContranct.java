/*
 * MVP contract for a category page. The model supplies the school list, paged by category id, and
 * the teacher list. The abstract presenter declares both requests by the same names and routes
 * their results to the view's SuccessList and SuccessTeacher, with isLoadData taking a refresh
 * flag.
 */
package com.soldetec.www.module_main.mvp.contranct;

import com.soldetec.www.module_main.bean.ClassFlyTxtBean;
import com.soldetec.www.module_main.bean.ClassFlyTxtData;
import com.soldetec.www.module_main.bean.TeacherListBean;
import com.soldetec.www.module_main.bean.TeacherListData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

/**
 *首页分类category
 */

public interface ClassFlyContranct {
    interface ClassFlyModel extends BaseModel{
        //学堂列表
        Observable<Result<ClassFlyTxtBean>> getClassFlyTxtData(String p_category_id, int page);
        //授课老师list
        Observable<Result<TeacherListBean>> getIndexTeacherList();
    }
    interface ClassFlyView extends MvpView{
        void SuccessList(List<ClassFlyTxtData> list);
        void SuccessTeacher(List<TeacherListData> list);
        void isLoadData(boolean isRefresh);
    }
    /**
     * BasePreaenter is parameterised with this contract's own view and model types, tying the
     * three roles together.
     */
    abstract class ClassFlyPresenter extends BasePreaenter<ClassFlyView,ClassFlyModel>{
        public abstract void getClassFlyTxtData(String p_category_id, int page);
        public abstract void getIndexTeacherList();
    }
}
