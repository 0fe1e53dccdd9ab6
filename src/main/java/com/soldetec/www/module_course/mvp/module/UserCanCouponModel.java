/*
 * Provides the usable coupon list for a course by passing the course id straight to
 * CourseApiService.getUserCanCouponList and returning its Observable unchanged.
 */
package com.soldetec.www.module_course.mvp.module;

import com.soldetec.www.module_course.api.CourseApiService;
import com.soldetec.www.module_course.bean.UserCanCouponBean;
import com.soldetec.www.module_course.mvp.contranct.UserCanCouponContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

/**
 * Holds no fields, so one instance can be reused across calls.
 */
public class UserCanCouponModel implements UserCanCouponContranct.UserCanCouponModel{
    @Override
    public Observable<Result<UserCanCouponBean>> getUserCanCouponList(String courseId) {
        // Forwards the course id as given, with no parsing.
        return HttpManager.newInstance().getService(CourseApiService.class).getUserCanCouponList(courseId);
    }
}
