/*
 * Declares the distribution module's HTTP endpoints as a Retrofit interface. Retrofit generates
 * the implementation, each method maps to one request on the path in its annotation relative to
 * the Retrofit base URL, and the response body is converted into the generic Result wrapper around
 * the named bean. Form-encoded methods send their parameters as form fields, either one @Field per
 * argument or every entry of a Map through @FieldMap. GET methods carry data only in the path or
 * query string. Every method returns an RxJava Observable, so callers choose threading and error
 * handling in their subscription.
 */
package com.calnovik.hall.module_distribution.api;

import com.calnovik.hall.module_distribution.bean.AccountInfoBean;
import com.calnovik.hall.module_distribution.bean.BalanceBean;
import com.calnovik.hall.module_distribution.bean.BindBankCardBean;
import com.calnovik.hall.module_distribution.bean.CardItemBean;
import com.calnovik.hall.module_distribution.bean.DisCenterBean;
import com.calnovik.hall.module_distribution.bean.DisHomeRecordBean;
import com.calnovik.hall.module_distribution.bean.DisHomeTotalBean;
import com.calnovik.hall.module_distribution.bean.DisQRCodeBean;
import com.calnovik.hall.module_distribution.bean.DisRecordBean;
import com.calnovik.hall.module_distribution.bean.DisWithdrawalBean;
import com.calnovik.hall.module_distribution.bean.DistributorBean;
import com.calnovik.hall.module_distribution.bean.DistributorInfoBean;
import com.calnovik.hall.module_distribution.bean.HomeDisTotalBean;
import com.calnovik.hall.module_distribution.bean.PerformanceBean;
import com.calnovik.hall.module_distribution.bean.PerformanceDetailBean;
import com.calnovik.hall.module_distribution.bean.SmsCodeBean;
import com.calnovik.hall.module_distribution.bean.UserItemBean;
import com.calnovik.hall.module_distribution.bean.WithdrawalItemBean;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DistributionApiService {

    //获取短信验证码
    @FormUrlEncoded
    @POST("api/app/getsmscode")
    Observable<Result<SmsCodeBean>> getSmsCode(@Field("mobile") String mobile,
                                               @Field("sms_type") String smsType);

    //获取银行卡列表
    @GET("api/app/denCardIndex")
    Observable<Result<CardItemBean>> getBankCardList();

    //绑定银行卡
    @FormUrlEncoded
    @POST("api/app/denCard")
    Observable<Result<BindBankCardBean>> bindBankCard(@FieldMap Map<String, String> map);

    //更新银行卡数据
    @FormUrlEncoded
    @POST("api/app/denCard/update")
    Observable<Result<BindBankCardBean>> updateBankCard(@FieldMap Map<String, String> map);

    //解绑银行卡
    @FormUrlEncoded
    @POST("api/app/relieveCard")
    Observable<Result> relieveCard(@FieldMap Map<String, String> map);

    //获取余额
    @GET("api/app/balance/remain")
    Observable<Result<BalanceBean>> getUserBalance();

    //提现申请
    @FormUrlEncoded
    @POST("api/app/balance/withdrawal")
    Observable<Result<DisWithdrawalBean>> getWithdrawal(@FieldMap Map<String, String> map);

    //运营中心下级列表api
    @FormUrlEncoded
    @POST("api/app/disCenterIndex")
    Observable<Result<DisCenterBean>> getDisCenterList(@FieldMap Map<String, String> map);

    //经销商列表API
    @FormUrlEncoded
    @POST("api/app/distributorIndex")
    Observable<Result<DistributorBean>> getDistributorList(@FieldMap Map<String, String> map);

    //新增经销商API
    @FormUrlEncoded
    @POST("api/app/distributor")
    Observable<Result> addDistributor(@FieldMap Map<String, String> map);

    //提现查询api
    @FormUrlEncoded
    @POST("api/app/withdrawalIndex")
    Observable<Result<WithdrawalItemBean>> getWithdrawalItemList(@FieldMap Map<String, String> map);

    //分销业绩api
    @FormUrlEncoded
    @POST("api/app/disPerformance")
    Observable<Result<PerformanceBean>> getPerformanceList(@FieldMap Map<String, String> map);

    //用户分销批次-分销业绩api
    @FormUrlEncoded
    @POST("api/app/disUserList")
    Observable<Result<UserItemBean>> getUserList(@FieldMap Map<String, String> map);

    //运营中心<-->分销下级列表api
    @FormUrlEncoded
    @POST("api/app/orderIndex")
    Observable<Result<DisRecordBean>> getDisRecordList(@FieldMap Map<String, String> map);

    //我的邀请码api
    @GET("api/app/getDisUrl")
    Observable<Result<DisQRCodeBean>> getDisUrl();

    //获取二维码地址接口
    @GET("api/app/disQrCode/basis_id={basis_id}")
    Observable<Result<DisQRCodeBean>> getDisQRCode(@Path("basis_id") String basis_id);

    //- 分销中心统计API
    @FormUrlEncoded
    @POST("api/app/distributionHome")
    Observable<Result<HomeDisTotalBean>> getDistributionHome(@FieldMap Map<String, String> map);

    //操作经销商
    @FormUrlEncoded
    @PUT("api/app/distributor")
    Observable<Result> operateDistributor(@FieldMap Map<String, String> map);

    //分销页面所有统计接口
    //分销中心-首页统计
    @GET("api/app/distributionTotal")
    Observable<Result<HomeDisTotalBean>> getDistributionTotal();

    //分销中心-经销商统计
    @GET("api/app/distributor/id={id}")
    Observable<Result<DistributorInfoBean>> getDistributorInfo(@Path("id") String id);

    //分销中心-分销业绩统计
    @GET("api/app/disPerformanceList/distributor_id={distributor_id}")
    Observable<Result<PerformanceDetailBean>> getPerformanceDetailList(@Path("distributor_id") String distributor_id);

    //分销中心-分销记录统计 分销明细-分销统计，分销返佣
    @GET("api/app/distribute/logs")
    Observable<Result<DisHomeRecordBean>> getDisHomeRecordList(@Query("page") String page);

    //分销中心-分销业绩-经销商统计
    @GET("api/app/distributorList/grade={grade}")
    Observable<Result<DistributorInfoBean>> getDisList(@Path("grade") String grade);

    //分销中心-分销返佣
    @GET("api/app/distribute/total")
    Observable<Result<DisHomeTotalBean>> getDisHomeTotal();

    //分销中心-个人账户
    @GET("api/app/accountInfo")
    Observable<Result<AccountInfoBean>> getAccountInfo();
}
