package com.soldetec.www.module_course.mvp.module;

import com.soldetec.www.module_course.api.CourseApiService;
import com.soldetec.www.module_course.bean.CouponBean;
import com.soldetec.www.module_course.mvp.contranct.CouponContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

public class CouponModel implements CouponContranct.CouponModel{
    @Override
    public Observable<Result<CouponBean>> getCouponList(String states, int page) {
        // The coupon states value is forwarded untouched, and only the page becomes a string, e.g. 1
        // becomes "1".
        return HttpManager.newInstance().getService(CourseApiService.class).getUserCouponList(states,""+page);
    }
}
