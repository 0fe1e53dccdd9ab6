package com.soldetec.www.module_course.api;

import com.soldetec.www.module_course.bean.BookListBean;
import com.soldetec.www.module_course.bean.BookRecordListBean;
import com.soldetec.www.module_course.bean.BuyBean;
import com.soldetec.www.module_course.bean.CouponBean;
import com.soldetec.www.module_course.bean.CourseCouponBean;
import com.soldetec.www.module_course.bean.CourseInfoData;
import com.soldetec.www.module_course.bean.MatchInfoBean;
import com.soldetec.www.module_course.bean.TeacherBuyCourseBean;
import com.soldetec.www.module_course.bean.TeacherInfoBean;
import com.soldetec.www.module_course.bean.UserCanCouponBean;
import com.soldetec.www.module_course.config.CourseConfig;
import com.soldetec.www.module_main.bean.AccountBean;
import com.soldetec.www.module_main.bean.BjyTokenBean;
import com.soldetec.www.module_usering.bean.AddressListBean;
import com.wb.baselib.bean.Result;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 课程模块的接口，路径见 CourseConfig。
 */
public interface CourseApiService {

    //课程详情
    @GET(CourseConfig.COURSEINFO)
    Observable<Result<CourseInfoData>> getCourseInfo(@Path("basis_id") String basis_id);

    //课程是否已购买
    @GET(CourseConfig.ISBUY)
    Observable<Result<BuyBean>> getIsBuy(@Path("basis_id") String basis_id);

    //课节的直播间进入码 / 回放、点播参数
    @GET(CourseConfig.GETBJYVIDEOTOKEN)
    Observable<Result<BjyTokenBean>> getBjyVideoToken(@Path("chapter_id") String chapter_id);

    //添加收藏（type 1 为课程）
    @FormUrlEncoded
    @POST(CourseConfig.COLLECT_ADD)
    Observable<Result> addCollection(@Field("rec_id") int rec_id, @Field("type") int type);

    //取消收藏
    @FormUrlEncoded
    @POST(CourseConfig.COLLECT_DEL)
    Observable<Result> delCollection(@Field("rec_id") int rec_id, @Field("type") int type);

    //赛事详情
    @GET(CourseConfig.MATCHINFO)
    Observable<Result<MatchInfoBean>> getMatchInfo(@Path("match_id") String match_id);

    //收藏 / 取消收藏赛事
    @FormUrlEncoded
    @POST(CourseConfig.COLLECTMATCH)
    Observable<Result> userCollectMatch(@FieldMap Map<String, String> map);

    //老师详情
    @GET(CourseConfig.GETTEACHERINFO)
    Observable<Result<TeacherInfoBean>> getTeacherInfo(@QueryMap Map<String, String> map);

    //老师的在售课程
    @GET(CourseConfig.GETTEACGERBUYCOURSE)
    Observable<Result<TeacherBuyCourseBean>> getTeacherBuyCourse(@QueryMap Map<String, String> map);

    //用户可使用的优惠券
    @GET(CourseConfig.USERCANCOUPONLIST)
    Observable<Result<UserCanCouponBean>> getUserCanCouponList(@Path("course_basis") String course_basis);

    //我的优惠券（states 0 全部、1 未使用、2 已使用、3 已过期）
    @GET(CourseConfig.USERCOUPONLIST)
    Observable<Result<CouponBean>> getUserCouponList(@Query("states") String states, @Query("page") String page);

    //课程的优惠券
    @GET(CourseConfig.COURSECOUPONLIST)
    Observable<Result<CourseCouponBean>> getCourseCouponList(@Path("course_basis") String course_basis, @Query("user_id") String user_id);

    //识别二维码后带入优惠券
    @GET(CourseConfig.USERUSERCOUPON)
    Observable<Result> userUseCoupon(@Path("course_basis") String course_basis);

    //领取优惠券
    @FormUrlEncoded
    @POST(CourseConfig.DRAW_COUPON)
    Observable<Result> drawCoupon(@Field("coupon_id") int coupon_id);

    //金币商城奖品
    @GET(CourseConfig.BOOKLIST)
    Observable<Result<BookListBean>> getBookListBean(@QueryMap Map<String, String> map);

    //金币记录（type 2 为兑换）
    @GET(CourseConfig.BOOKRECORDLIST)
    Observable<Result<BookRecordListBean>> getBookRecordList(@Query("page") String page, @Query("type") String type);

    //收货地址
    @GET(CourseConfig.GETUSERADDRESS)
    Observable<Result<AddressListBean>> getAddressList();

    //用户信息（金币 integral）
    @GET(CourseConfig.GETACCCOUNT)
    Observable<Result<AccountBean>> getAccount(@QueryMap Map<String, String> map);

    //下单：领取免费课、兑换奖品
    @FormUrlEncoded
    @POST(CourseConfig.DOWNORDER)
    Observable<Result> downOrder(@FieldMap Map<String, String> map);
}
