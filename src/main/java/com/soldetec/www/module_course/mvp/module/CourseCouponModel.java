/*
 * Builds the course coupon requests: the list request pairs the course id with the current user's
 * uid, and applying a coupon sends only the coupon id.
 */
package com.soldetec.www.module_course.mvp.module;

import com.soldetec.www.module_course.api.CourseApiService;
import com.soldetec.www.module_course.bean.CourseCouponBean;
import com.soldetec.www.module_course.mvp.contranct.CourseCouponContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.user.AppLoginUserInfoUtils;

import io.reactivex.Observable;

public class CourseCouponModel implements CourseCouponContranct.CourseCouponModel{
    @Override
    public Observable<Result<CourseCouponBean>> getCourseCouponList(String id) {
        // Read from the stored login info on every call rather than kept in a field, so the uid
        // matches the login at the time the request is built.
        String uid = AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid();
        return HttpManager.newInstance().getService(CourseApiService.class).getCourseCouponList(id,uid);
    }

    @Override
    public Observable<Result> userUserCoupon(String id) {
        return HttpManager.newInstance().getService(CourseApiService.class).userUseCoupon(id);
    }
}
