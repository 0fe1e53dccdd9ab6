/*
 * Defines the order-detail contract: view callbacks for the three successful actions, model calls
 * returning Observables of Result, and an abstract presenter typed on both through BasePreaenter.
 */
package com.soldetec.www.moduel_order.mvp.contranct;

import com.soldetec.www.moduel_order.bean.OrderInfoBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface OrderInfoContract {
    interface OrderInfoView extends MvpView {
        void SuccessOrderData(OrderInfoBean orderInfoBean);
        void SuccessUpdateOrderAddress();
        void SuccessPostComment();
    }

    interface OrderInfoModel extends BaseModel {
        /**
         * Only this call carries a typed payload. The other two return a raw Result, of which the
         * presenter reads only the status and message.
         */
        Observable<Result<OrderInfoBean>> getOrderInfo(String orderId);

        Observable<Result> updateOrderAddress(String orderId, String addressId);

        /**
         * Takes a course id, not an order id; grade and type are strings the presenter passes
         * through unchanged.
         */
        Observable<Result> postComment(String courseId, String content, String grade, String type);

    }

    abstract class OrderInfoPresenter extends BasePreaenter<OrderInfoView,OrderInfoModel>{
        abstract public void getOrderInfo(String orderId);

        abstract public void updateOrderAddress(String orderId, String addressId);

        abstract public void postComment(String courseId, String content, String grade, String type);
    }
}
