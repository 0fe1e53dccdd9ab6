/*
 * Declares the Retrofit endpoints for login, registration, password recovery, mobile change,
 * third-party authorization and messages. Each endpoint returns an RxJava Observable of a Result
 * wrapper. Paths come from HttpUrlConfig and resolve against the base URL of the Retrofit instance
 * that creates this interface. POST calls are form-encoded: each @Field parameter and each
 * @FieldMap entry becomes one form field, and int values are sent as decimal text. Endpoints that
 * return the raw Result carry no typed payload.
 */
package com.soldetec.www.module_public.config;

import com.soldetec.www.module_public.bean.LoginBean;
import com.soldetec.www.module_public.bean.MessageDetailsBean;
import com.soldetec.www.module_public.bean.PageBean;
import com.soldetec.www.module_public.bean.SigninBean;
import com.soldetec.www.module_public.bean.SmsCodeBean;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * getMessage adds the page as a query parameter, so page 2 gives api/app/message?page=2.
 * getMessageDetails appends "={id}" to a path that ends in m_id, so id 5 gives
 * api/app/message/getone/m_id=5. deleteMessage fills the {id} already inside DELETEMESSAGE, so
 * m_id "12" sends a DELETE to api/app/message/12. Retrofit URL-encodes path values by default.
 * authLogin always sends its seven fields, the optional ones included.
 */
public interface HttpApiService {

    /**
     * @param phoneNumber 手机号码
     * @param type        类别（区分找回密码（getpassword）注册（register）修改绑定手机号（editmobile））
     * @param device_type 1.android 2.ios 3.PC
     */
    @FormUrlEncoded
    @POST(HttpUrlConfig.SMSCODE)
    Observable<Result<SmsCodeBean>> getSmsCode(
            @Field("mobile") String phoneNumber,
            @Field("sms_type") String smsType,
            @Field("type") String type,
            @Field("device_type") int device_type);

    /**
     * 登录
     *
     * @param map 参数
     */
    @FormUrlEncoded
    @POST(HttpUrlConfig.LOGIN)
    Observable<Result<LoginBean>> getLogin(
            @FieldMap Map<String, String> map);


    /**
     * 注册
     */
    @FormUrlEncoded
    @POST(HttpUrlConfig.REGISTER)
    Observable<Result<SigninBean>> getRegister(@FieldMap Map<String, String> map);

    /**
     * 找回密码
     */
    @FormUrlEncoded
    @POST(HttpUrlConfig.GETNEWPSD)
    Observable<Result> getNewPsd(@FieldMap Map<String, String> map);

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST(HttpUrlConfig.RESETPSD)
    Observable<Result> resetPassword(@FieldMap Map<String, String> map);

    /**
     * 更换手机号
     */
    @FormUrlEncoded
    @POST(HttpUrlConfig.UPDATE_MOBILE)
    Observable<Result> updateMobile(
            @Field("sms_code") String theCode,
            @Field("mobile") String phoneNumber
    );

    /**
     * 第三方授权登录
     */
    @FormUrlEncoded
    @POST(HttpUrlConfig.OAUTHSLOGIN)
    Observable<Result<LoginBean>> OauthsLogin(@FieldMap Map<String, String> map);

    /**
     * 第三方授权获取短信验证
     */
    @FormUrlEncoded
    @POST(HttpUrlConfig.OAUTHSSYSCODE)
    Observable<Result<SmsCodeBean>> OauthsSysCode(@FieldMap Map<String, String> map);

    /**
     * 第三方授权通勤绑定手机号
     */
    @FormUrlEncoded
    @POST(HttpUrlConfig.OUATHBINDPHONE)
    Observable<Result<LoginBean>> OauthPhone(@FieldMap Map<String, String> map);

    /**
     * 授权登录
     *
     * @param openid     <strong>string</strong><br/>
     *                   oauth过来的openid 必传
     * @param oauth_type <strong>string</strong><br/>
     *                   oauth类型 wechat qq weibo 必传
     * @param mobile     <strong>string</strong><br/>
     *                   手机号 选传
     * @param account    <strong>string</strong><br/>
     *                   账户名 选传
     * @param jg_id      <strong>string</strong><br/>
     *                   极光id 选传
     * @param device_type<strong>int</strong><br/>
     *                   1.android 2.ios 必传
     */

    @FormUrlEncoded
    @POST(HttpUrlConfig.AUTH_LOGIN)
    Observable<Result<LoginBean>> authLogin(
            @Field("openid") String openid,
            @Field("mobile") String mobile,
            @Field("oauth_type") String oauth_type,
            @Field("sms_code") String sms_code,
            @Field("account") String account,
            @Field("jg_id") String jg_id,
            @Field("device_type") int device_type);

    /**
     * 获取消息列表
     */
    @GET(HttpUrlConfig.MESSAGE)
    Observable<Result<PageBean>> getMessage(@Query("page") int page);

    /**
     * 获取消息详情
     */
    @GET(HttpUrlConfig.MESSAGEDETAILS + "={id}")
    Observable<Result<MessageDetailsBean>> getMessageDetails(@Path("id") int m_id);

    /**
     * 删除消息
     */
    @DELETE(HttpUrlConfig.DELETEMESSAGE)
    Observable<Result> deleteMessage(@Path("id") String m_id);
}
