package com.soldetec.www.module_course.mvp.contranct;

import com.soldetec.www.module_course.bean.CouponBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

/**
 * Coupon list keyed by a coupon states string and a page. Unlike the book lists, the view gets the
 * whole CouponBean rather than an extracted list.
 */
public interface CouponContranct {
    public abstract  class CouponPresenter extends BasePreaenter<CouponView,CouponModel>{
        public abstract void getCouponList(String states,int page);
    }
    public interface CouponModel extends BaseModel{
        Observable<Result<CouponBean>> getCouponList(String states,int page);
    }
    public interface CouponView extends MvpView{
        void SuccessCouponList(CouponBean data);
        void isloadMore(boolean isLoadAll);
    }
}
