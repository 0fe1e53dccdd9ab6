/*
 * Contract for listing the coupons tied to one course and applying one of them. The list call
 * takes only a course id, with no page number, and the apply call sends just the coupon id to the
 * model.
 */
package com.soldetec.www.module_course.mvp.contranct;

import com.soldetec.www.module_course.bean.CourseCouponBean;
import com.soldetec.www.module_course.bean.CourseCouponData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface CourseCouponContranct {
    public abstract class CourseCouponPresenter extends BasePreaenter<CourseCouponView,CourseCouponModel>{
        public abstract void getCourseCouponList(String courseId);
        /**
         * The CourseCouponData never reaches the model; the presenter holds it so SuccessUse can
         * tell the view which item was applied.
         */
        public abstract void userUserCoupon(String couponId,CourseCouponData data);
    }
    public interface CourseCouponModel extends BaseModel{
        Observable<Result<CourseCouponBean>> getCourseCouponList(String id);
        Observable<Result> userUserCoupon(String id);
    }
    public interface CourseCouponView extends MvpView{
        void SuccessCourseCouponList(List<CourseCouponData> list);
        void SuccessUse(CourseCouponData data);
        void isLoadMore(boolean isLoadAll);
    }
}
