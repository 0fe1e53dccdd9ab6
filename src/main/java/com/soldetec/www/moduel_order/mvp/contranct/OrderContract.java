/*
 * Defines the order-list contract: what the view can be told, the model calls that return RxJava
 * Observables of Result, and an abstract presenter. The presenter is typed on both through
 * BasePreaenter, so an implementation gets a view and model of exactly these types.
 */
package com.soldetec.www.moduel_order.mvp.contranct;

import com.soldetec.www.moduel_order.bean.OrderBean;
import com.soldetec.www.moduel_order.bean.OrderData;
import com.soldetec.www.moduel_order.bean.WxPayBean;
import com.soldetec.www.moduel_order.bean.ZfbPayBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface OrderContract {

    interface OrderView extends MvpView {
        void SuccessData(List<OrderData> list);
        /**
         * OrderPresenter passes true when a full page of 10 or more items arrived. It passes false
         * when the last page was reached or a later page came back null.
         */
        void isLoadData(boolean flag);
        void SuccessZfb(ZfbPayBean zfbPayBean);
        void SuccessWx(WxPayBean wxPayBean);
        void SuccessCancelOrder();
    }

    interface OrderModel extends BaseModel {
        /**
         * OrderPresenter treats page 1 as the first page and chooses its error and empty handling
         * based on that.
         */
        Observable<Result<OrderBean>> getOrderList(String status, int page);

        Observable<Result<ZfbPayBean>> payZfb(String orderNumber);

        Observable<Result<WxPayBean>> payWx(String orderNumber);

        Observable<Result> userCancelOrder(String orderId);
    }

    /**
     * The view and model types bound here are the types of the mView and mModel that
     * implementations use.
     */
    abstract class OrderPresenter extends BasePreaenter<OrderView,OrderModel>{
        abstract public void getOrderList(String status, int page);

        abstract public void payZfb(String orderNumber);

        abstract public void payWx(String orderNumber);

        abstract public void userCancelOrder(String orderId);
    }
}
