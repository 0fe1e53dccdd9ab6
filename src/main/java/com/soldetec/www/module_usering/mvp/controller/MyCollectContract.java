/*
 * Declares the MVP contract for the user's collections, which come in two kinds, courses and
 * matches. For each kind the model has a paged list call and a delete-by-id call returning
 * Observables, and the presenter mirrors them one to one. The view gets a separate data callback
 * per kind, a single shared flag for whether more can be loaded, and a success callback per
 * delete.
 */
package com.soldetec.www.module_usering.mvp.controller;

import com.soldetec.www.module_usering.bean.CollectCourseBean;
import com.soldetec.www.module_usering.bean.CollectCourseData;
import com.soldetec.www.module_usering.bean.CollectMatchBean;
import com.soldetec.www.module_usering.bean.CollectMatchData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface MyCollectContract {

    interface MyCollectModel extends BaseModel{
        Observable<Result<CollectCourseBean>> getMyCollectCourseList(int page);
        Observable<Result<CollectMatchBean>> getMyCollectMatchList(int page);
        Observable<Result> deleteCollectCourse(String id);
        Observable<Result> deleteCollectMatch(String id);
    }
    interface MyCollectView extends MvpView{
        void SuccessCourseData(List<CollectCourseData> data);
        void SuccessMatchData(List<CollectMatchData> data);
        void isLoadData(boolean isLoadMore);
        void deleteCollectCourseSuccess();
        void deleteCollectMatchSuccess();
    }
    abstract class MyCollectPresenter extends BasePreaenter<MyCollectView,MyCollectModel>{
        public abstract  void getMyCollectCourseList(int page);
        public abstract  void getMyCollectMatchList(int page);
        public abstract void deleteCollectCourse(String  id);
        public abstract void deleteCollectMatch(String  id);
    }
}
