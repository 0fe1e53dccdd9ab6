/*
 * Contract for a course detail screen: the presenter loads the course, checks purchase, fetches
 * video tokens, and adds or removes a collection entry. Each of these goes through a model call
 * that returns an Observable of a Result. Replies reach the view through Success methods, and the
 * token reply is split into a plain overload and one carrying the download flag and child item.
 */
package com.soldetec.www.module_course.mvp.contranct;

import com.soldetec.www.module_main.bean.BjyTokenBean;
import com.soldetec.www.module_main.bean.BjyTokenData;
import com.soldetec.www.module_course.bean.BuyBean;
import com.soldetec.www.module_course.bean.CourseInfoBean;
import com.soldetec.www.module_course.bean.CourseInfoChildData;
import com.soldetec.www.module_course.bean.CourseInfoData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface CourseInfoContranct {
    public abstract class CourseInfoPresenter extends BasePreaenter<CourseInfoView, CourseInfoModule> {
        public abstract void getCourseInfo(String courseId);
        public abstract void getIsBuy(String courseId);
        public abstract void getBjyToken(String videoId);
        /**
         * This overload carries isDownload and the child data through to the matching SuccessBjyToken
         * overload, so the view knows which item the token belongs to.
         */
        public abstract void getBjyToken(String videoId,boolean isDownload,CourseInfoChildData data);
        public abstract void userCollectCourse(String courseId);
        public abstract void delCollection(String courseId);
    }

    /**
     * Implemented by the CourseInfoModule class in the module package, which converts string ids
     * for the collection calls.
     */
    public interface CourseInfoModule extends BaseModel{
        Observable<Result<CourseInfoData>> getCourseInfo (String courseId);
        Observable<Result<BuyBean>> getIsBuy(String courseId);
        /**
         * The parameter is named courseId, but the implementation receives and forwards a video
         * id.
         */
        Observable<Result<BjyTokenBean>> getBjyToken (String courseId);
        /**
         * Implementations must provide both getBjyToken overloads, and this one also takes isDownload.
         */
        Observable<Result<BjyTokenBean>>getBjyToken (String courseId,boolean isDownload);
        Observable<Result>userCollectCourse(String courseId);
        Observable<Result> delCollection(String courseId);
    }
    public interface CourseInfoView extends MvpView{
        void SuccessData(CourseInfoData data);
        void SuccessBuy(BuyBean data);
        void SuccessBjyToken(BjyTokenData data);
        void SuccessBjyToken(BjyTokenData data,boolean isDownload,CourseInfoChildData child);
        void SuccessCollect(int type);
        /**
         * Takes CourseInfoBean while SuccessData takes CourseInfoData, so the two callbacks carry
         * different types.
         */
        void initCoorLayout(CourseInfoBean data);
    }
}
