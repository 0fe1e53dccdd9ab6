/*
 * Contract for the coupons a user can apply to one course. The presenter forwards the course id to
 * the model, which returns a Result-wrapped UserCanCouponBean. The view is given a list of
 * UserCanCouponData.
 */
package com.soldetec.www.module_course.mvp.contranct;

import com.soldetec.www.module_course.bean.UserCanCouponBean;
import com.soldetec.www.module_course.bean.UserCanCouponData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface UserCanCouponContranct {
    public abstract class UserCanCouponPresenter extends BasePreaenter<UserCanCouponView, UserCanCouponModel> {
        /**
         * The course id is a String and is sent as given, as the course_basis path segment.
         */
        public abstract void getUserCanCouponList(String courseId);
    }

    public interface UserCanCouponModel extends BaseModel {
        Observable<Result<UserCanCouponBean>> getUserCanCouponList(String courseId);
    }

    public interface UserCanCouponView extends MvpView {
        void SuccessUserCanCouponList(List<UserCanCouponData> data);
        /**
         * Present even though the request takes no page number.
         */
        void isLoadMore(boolean isLoadAll);
    }
}
