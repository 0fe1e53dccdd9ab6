/*
 * Implements the course detail model by mapping each call onto one CourseApiService method taken
 * from HttpManager. The class has no fields, so each request is built from its arguments alone.
 * The collection calls convert the string id to an int before sending.
 */
package com.soldetec.www.module_course.mvp.module;

import com.soldetec.www.module_course.api.CourseApiService;
import com.soldetec.www.module_main.bean.BjyTokenBean;
import com.soldetec.www.module_course.bean.BuyBean;
import com.soldetec.www.module_course.bean.CourseInfoData;
import com.soldetec.www.module_course.mvp.contranct.CourseInfoContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.user.AppLoginUserInfoUtils;

import io.reactivex.Observable;

public class CourseInfoModule implements CourseInfoContranct.CourseInfoModule{
    @Override
    public Observable<Result<CourseInfoData>> getCourseInfo(String id) {
        AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
        return HttpManager.newInstance().getService(CourseApiService.class).getCourseInfo(id);
    }
    @Override
    public Observable<Result<BuyBean>> getIsBuy(String courseId) {
        return HttpManager.newInstance().getService(CourseApiService.class).getIsBuy(courseId);
    }

    @Override
    public Observable<Result<BjyTokenBean>> getBjyToken(String videoId) {
        return HttpManager.newInstance().getService(CourseApiService.class).getBjyVideoToken(videoId);
    }

    @Override
    public Observable<Result> userCollectCourse(String courseId) {
        // Integer.parseInt throws NumberFormatException for a null or non-numeric id such as "12a"
        // before any request is made, while "12" becomes 12. The second argument is a fixed 1,
        // here and in delCollection.
        return HttpManager.newInstance().getService(CourseApiService.class).addCollection(Integer.parseInt(courseId),1);
    }

    @Override
    public Observable<Result> delCollection(String courseId) {
        // Same parsing as userCollectCourse, so the id must be a decimal integer string within int
        // range.
        return HttpManager.newInstance().getService(CourseApiService.class).delCollection(Integer.parseInt(courseId),1);
    }

    @Override
    public Observable<Result<BjyTokenBean>> getBjyToken(String videoId,boolean isDownload) {
        return HttpManager.newInstance().getService(CourseApiService.class).getBjyVideoToken(videoId);
    }


}
