/*
 * Declares the order module's HTTP endpoints as a Retrofit interface, where each method returns an
 * RxJava Observable of the shared Result wrapper. Form-encoded POSTs send either a map of fields
 * built by the caller or a single order_id field, and the GET methods carry no body. Endpoints
 * with a data payload name that payload's bean type as Result's parameter. The cancel, refund,
 * star payment, comment and address-change calls use the raw Result, so only the envelope is
 * typed.
 */
package com.soldetec.www.moduel_order.api;

import com.soldetec.www.moduel_order.bean.AddressListBean;
import com.soldetec.www.moduel_order.bean.BalanceBean;
import com.soldetec.www.moduel_order.bean.DownOrderData;
import com.soldetec.www.moduel_order.bean.MatchShopInfoBean;
import com.soldetec.www.moduel_order.bean.OrderBean;
import com.soldetec.www.moduel_order.bean.OrderInfoBean;
import com.soldetec.www.moduel_order.bean.ShopInfoData;
import com.soldetec.www.moduel_order.bean.SignupMatchBean;
import com.soldetec.www.moduel_order.bean.UserCanCouponBean;
import com.soldetec.www.moduel_order.bean.WxPayBean;
import com.soldetec.www.moduel_order.bean.ZfbPayBean;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * No path has a leading slash, so Retrofit resolves each one against the base URL of the Retrofit
 * instance that creates this interface. With the RxJava call adapter, a request is sent only when
 * the returned Observable is subscribed. The coupon lookup puts its value into a path segment of
 * the form course_basis={course_basis}, not into a query string, and Retrofit URL-encodes it:
 * passing 12 gives api/app/userCanCouponList/course_basis=12. Map-based methods send exactly the
 * entries the caller puts in the map, so the caller decides which keys are present.
 */
public interface OrderApiService {

    /**
     * 用户订单列表
     */
    @FormUrlEncoded
    @POST("api/order")
    Observable<Result<OrderBean>> getOrderListData(@FieldMap Map<String, String> params);

    /**
     * 获取用户收货地址
     */
    @GET("api/app/address")
    Observable<Result<AddressListBean>> getAddressList();

    /**
     * 获取参赛对应的赛事信息
     */
    @FormUrlEncoded
    @POST("api/order/shopinfo")
    Observable<Result<MatchShopInfoBean>> postMatchShopInfo(@FieldMap Map<String, String> params);

    /**
     * 商品报名赛事
     */
    @FormUrlEncoded
    @POST("api/app/match/signup")
    Observable<Result<SignupMatchBean>> signupMatch(@FieldMap Map<String, String> params);

    /**
     * 商品详情
     */
    @FormUrlEncoded
    @POST("api/app/order/shopinfo")
    Observable<Result<ShopInfoData>> postShopInfo(@FieldMap Map<String, String> params);

    /**
     * 获取可使用优惠券列表
     */
    @GET("api/app/userCanCouponList/course_basis={course_basis}")
    Observable<Result<UserCanCouponBean>> getUserCanCouponList(@Path("course_basis") String courseBasis);

    /**
     * 获取用户余额数据
     */
    @GET("api/app/balance/remain")
    Observable<Result<BalanceBean>> getUserBalance();

    /**
     * 下单接口
     */
    @FormUrlEncoded
    @POST("api/app/order/down_order")
    Observable<Result<DownOrderData>> downOrder(@FieldMap Map<String, String> param);

    /**
     * 获取订单信息
     */
    @FormUrlEncoded
    @POST("api/app/order/orderdetails")
    Observable<Result<OrderInfoBean>> getOrderInfo(@FieldMap Map<String, String> param);

    /**
     * 用户取消订单接口
     */
    @FormUrlEncoded
    @POST("api/app/order/cancelorder")
    Observable<Result> userCancelOrder(@Field("order_id") String orderId);

    /**
     * 申请退款
     */
    @FormUrlEncoded
    @POST("api/app/order/applyRefund")
    Observable<Result> applyRefund(@Field("order_id") String orderId);

    /**
     * 星币支付
     */
    @FormUrlEncoded
    @POST("api/app/order/starcoinpay")
    Observable<Result> payStarCoin(@FieldMap Map<String, String> param);

    /**
     * 星光支付
     */
    @FormUrlEncoded
    @POST("api/app/order/starlightpay")
    Observable<Result> payStarLight(@FieldMap Map<String, String> param);

    /**
     * 支付宝支付
     */
    @FormUrlEncoded
    @POST("api/app/order/alipay")
    Observable<Result<ZfbPayBean>> PayZfb(@FieldMap Map<String, String> param);

    /**
     * 微信支付
     */
    @FormUrlEncoded
    @POST("api/app/order/wxpay")
    Observable<Result<WxPayBean>> PayWx(@FieldMap Map<String, String> param);

    /**
     * 提交给出评价
     */
    @FormUrlEncoded
    @POST("api/app/course/comment")
    Observable<Result> postOrderComment(@FieldMap Map<String, String> param);

    /**
     * 提交退款
     */
    @FormUrlEncoded
    @POST("api/order/submitRefund")
    Observable<Result> postTk(@FieldMap Map<String, String> param);

    /**
     * 用户更改订单收货地址
     */
    @FormUrlEncoded
    @POST("api/order/updateaddress")
    Observable<Result> updateOrderAddress(@FieldMap Map<String, String> param);
}
