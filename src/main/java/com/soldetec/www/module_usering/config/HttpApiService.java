/*
 * Declares the user module's HTTP endpoints as a Retrofit interface. Each method pairs a URL
 * constant from HttpUrlConfig with a verb, an encoding and typed parameters. Every method returns
 * an RxJava Observable wrapping a Result, so the parsed body reaches callers on subscription, and
 * no request is sent before that. Query and Path arguments go into the URL, Field and FieldMap
 * values into a form body, and PartMap entries into a multipart body. Some endpoints share a URL
 * and differ only by verb: ADDRESS serves both listing and adding, and the same address-id path
 * serves PATCH edits and DELETE.
 */
package com.soldetec.www.module_usering.config;

import com.soldetec.www.module_usering.bean.AddressListBean;
import com.soldetec.www.module_usering.bean.BalanceBean;
import com.soldetec.www.module_usering.bean.CityBean;
import com.soldetec.www.module_usering.bean.CoinLogBean;
import com.soldetec.www.module_usering.bean.CollectMatchBean;
import com.soldetec.www.module_usering.bean.CollectionListBean;
import com.soldetec.www.module_usering.bean.DownOrderData;
import com.soldetec.www.module_usering.bean.FeedbackBean;
import com.soldetec.www.module_usering.bean.GetCoinsBean;
import com.soldetec.www.module_usering.bean.GuessCourseBean;
import com.soldetec.www.module_usering.bean.MyCourseListBean;
import com.soldetec.www.module_usering.bean.MyMessageListBean;
import com.soldetec.www.module_usering.bean.MyOrderListBean;
import com.soldetec.www.module_usering.bean.PostImageBean;
import com.soldetec.www.module_usering.bean.RecordItemBean;
import com.soldetec.www.module_usering.bean.ReportItemBean;
import com.soldetec.www.module_usering.bean.SetDefaultAddressBean;
import com.soldetec.www.module_usering.bean.ShopCoinListBean;
import com.soldetec.www.module_usering.bean.SignInBean;
import com.soldetec.www.module_usering.bean.SignInLogBean;
import com.soldetec.www.module_usering.bean.UserBean;
import com.wb.baselib.bean.AppUpdateBean;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit checks each method when it is first invoked. A FormUrlEncoded method must carry at
 * least one Field or FieldMap parameter, and a Multipart method at least one part. Every Path name
 * must match a brace placeholder in its URL constant, such as id in MESSAGE_READ or address_id in
 * SETDEFAULTADDRESS; otherwise an IllegalArgumentException is thrown. Path values are URL-encoded
 * before substitution, and a null Path value is rejected. A null Query or Field argument, such as
 * a null page, is left out of the request rather than sent empty.
 */
public interface HttpApiService {


    /**
     * VERSION_INFO is a full URL, so Retrofit uses it as is instead of resolving it against the
     * client's base URL. Its type segment is fixed inside the path string rather than sent as a
     * Query parameter. Because the method takes no parameters, every call requests exactly the
     * same URL. The body is read as a Result carrying AppUpdateBean.AppUpdateData.
     */
    @GET(HttpUrlConfig.VERSION_INFO)
    Observable<Result<AppUpdateBean.AppUpdateData>> getVersion();


    //获取充值列表
    @GET(HttpUrlConfig.COIN_LOGS)
    Observable<Result<CoinLogBean>> getCoinLogs(@Query("type") String type);

    //获取用户余额
    @GET(HttpUrlConfig.GETUSERBALANCE)
    Observable<Result<BalanceBean>> getUserBalance();

    //获取余额收支记录
    @GET(HttpUrlConfig.GETRECORDLIST)
    Observable<Result<RecordItemBean>> getRecordList(@Query("page") String page);

    //消息列表
    @GET(HttpUrlConfig.MESSAGE_LIST)
    Observable<Result<MyMessageListBean>> getMessageList(
            @Query("message_classify") String message_classify,
            @Query("page") String page
    );

    /**
     * Posts an order as a form body built from the caller's map: each entry becomes one
     * URL-encoded key=value field, in the map's iteration order. Retrofit throws an
     * IllegalArgumentException when the request is built if the map, a key or a value is null, so
     * callers must drop absent fields beforehand. An empty map sends an empty form body. The reply
     * is parsed into a Result carrying DownOrderData. setFeedBack and getMyReportList post their
     * maps the same way.
     */
    @FormUrlEncoded
    @POST(HttpUrlConfig.DOWNORDER)
    Observable<Result<DownOrderData>> downOrder(@FieldMap Map<String, String> map);

    //意见反馈
    @FormUrlEncoded
    @POST(HttpUrlConfig.FEEDBACK)
    Observable<Result<FeedbackBean>> setFeedBack(@FieldMap Map<String, String> map);

    /**
     * 上传图片接口
     **/
    @Multipart
    @POST(HttpUrlConfig.POSTIMAGE)
    Observable<Result<PostImageBean>> postImage(@PartMap Map<String, RequestBody> partMap);

    /**
     * 获取我的课程列表
     **/
    @GET(HttpUrlConfig.GET_MY_COURSE)
    Observable<Result<MyCourseListBean>> getMyCourse(
            @Query("page") String page,
            @Query("valid") String valid
    );

    /**
     * 获取收藏列表
     **/
    @GET(HttpUrlConfig.GET_COLLECTION)
    Observable<Result<CollectionListBean>> getCollectionList(
            @Query("page") String page,
            @Query("type") String type
    );


    /**
     * 问卷报告列表
     **/
    @FormUrlEncoded
    @POST(HttpUrlConfig.GETMYREPORTLIST)
    Observable<Result<ReportItemBean>> getMyReportList(
            @FieldMap Map<String, String> map
    );

    /**
     * 获取收藏的赛事列表
     **/
    @GET(HttpUrlConfig.GETMYCOLLECTMATCHLIST)
    Observable<Result<CollectMatchBean>> getMyCollectMatchList(
            @Query("page") String page
    );

    /**
     * 删除收藏的课程id
     **/
    @DELETE(HttpUrlConfig.DELETECOLLECTCOURSE)
    Observable<Result> deleteCollectCourse(
            @Path("id") String id
    );

    /**
     * 删除收藏的赛事id
     **/
    @DELETE(HttpUrlConfig.DELETECOLLECTMATCH)
    Observable<Result> deleteCollectMatch(
            @Path("id") String id
    );

    /**
     * 标记已读接口
     **/
    @GET(HttpUrlConfig.MESSAGE_READ)
    Observable<Result> readMessage(@Path("id") String id);

    /**
     * 删除消息接口
     **/
    @DELETE(HttpUrlConfig.MESSAGE_DELETE)
    Observable<Result> deleteMessage(@Path("id") String id);

    /**
     * 获取收货地址
     **/
    @GET(HttpUrlConfig.ADDRESS)
    Observable<Result<AddressListBean>> getAddressList();

    /**
     * 获取城市数据
     **/
    @FormUrlEncoded
    @POST(HttpUrlConfig.CITY)
    Observable<Result<CityBean>> getCityData(
            @Field("parent_id") String parent_id
    );

    /**
     * 新增收货地址
     **/
    @FormUrlEncoded
    @POST(HttpUrlConfig.ADDRESS)
    Observable<Result> addAddressList(
            @FieldMap Map<String, String> map
    );

    /**
     * 修改收货地址
     **/
    @FormUrlEncoded
    @PATCH(HttpUrlConfig.EDITADDRESS)
    Observable<Result> editAddress(
            @Path("id") String id,//address_id
            @FieldMap Map<String, String> map
    );

    /**
     * 设置默认收货地址
     **/
    @GET(HttpUrlConfig.SETDEFAULTADDRESS)
    Observable<Result<SetDefaultAddressBean>> setDefaultAddress(
            @Path("address_id") String address_id
    );

    /**
     * 删除收货地址
     **/
    @DELETE(HttpUrlConfig.DELETE)
    Observable<Result> setDelete(@Path("id") String id);

    /**
     * 获取商城积分
     **/
    @GET(HttpUrlConfig.SHOP_COINS)
    Observable<Result<ShopCoinListBean>> getShopCoins();

    /**
     * 更新用户信息接口
     **/
    @Multipart
    @POST(HttpUrlConfig.USERINFO)
    Observable<Result<UserBean>> update(
            @PartMap Map<String, RequestBody> partMap
    );

    /**
     * 退出登录
     **/
    @POST(HttpUrlConfig.LoginOut)
    Observable<Result> loginOut();

    /**
     * 用户签到
     **/
    @POST(HttpUrlConfig.SIGN_IN)
    Observable<Result<SignInBean>> signIn();

    /**
     * 获取用户签到列表
     **/
    @GET(HttpUrlConfig.SIGN_IN_LOGS)
    Observable<Result<SignInLogBean>> signInLogs();

    /**
     * 获取用户积分信息
     **/
    @GET(HttpUrlConfig.USER_COINS)
    Observable<Result<GetCoinsBean>> getCoins();

    /**
     * 绑定微信
     **/
    @FormUrlEncoded
    @POST(HttpUrlConfig.BIND_WX)
    Observable<Result> bindWX(@Field("wx_openid") String wx_openid,
                              @Field("wx_account") String wx_account);

    /**
     * 绑定QQ
     **/
    @FormUrlEncoded
    @POST(HttpUrlConfig.BIND_QQ)
    Observable<Result> bindQQ(@Field("qq_openid") String qq_openid,
                              @Field("qq_account") String qq_account);

    /**
     * 解绑微信
     **/
    @POST(HttpUrlConfig.UNBIND_WX)
    Observable<Result> unBindWX();

    /**
     * 解绑QQ
     **/
    @POST(HttpUrlConfig.UNBIND_QQ)
    Observable<Result> unBindQQ();

    /**
     * 消息通知开关
     **/
    @POST(HttpUrlConfig.MSG_OPEN)
    Observable<Result> msgOpen();

    /**
     * 获取订单列表
     **/
    @FormUrlEncoded
    @POST(HttpUrlConfig.ORDER_LIST)
    Observable<Result<MyOrderListBean>> getOrderList(
            @Field("pay_states") String pay_states,
            @Field("comment_states") String comment_states,
            @Field("page") Integer page
    );

    /**
     * 取消订单
     **/
    @FormUrlEncoded
    @POST(HttpUrlConfig.ORDER_CANCEL)
    Observable<Result<MyOrderListBean>> cancelOrder(
            @Field("order_id") String order_id
    );

    /**
     * 猜你喜欢
     **/
    @FormUrlEncoded
    @POST(HttpUrlConfig.GUESS_LIKE)
    Observable<Result<GuessCourseBean>> guessLike(
            @Field("except_ids") String except_ids
    );

    /**
     * 申请退款
     **/
    @FormUrlEncoded
    @POST(HttpUrlConfig.APPLY_REFUND)
    Observable<Result> applyRefund(@Field("order_id") String order_id,
                                   @Field("name") String name,
                                   @Field("mobile") String mobile,
                                   @Field("reason") String reason);
}
