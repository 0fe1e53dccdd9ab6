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
         * The amount is a String, so the caller chooses its formatting, such as the number of
         * decimal places.
         */
        public abstract void getUserCanCouponList(String money);
    }

    public interface UserCanCouponModel extends BaseModel {
        Observable<Result<UserCanCouponBean>> getUserCanCouponList(String money);
    }

    public interface UserCanCouponView extends MvpView {
        void SuccessUserCanCouponList(List<UserCanCouponData> data);
        void isLoadMore(boolean isLoadAll);
    }
}
