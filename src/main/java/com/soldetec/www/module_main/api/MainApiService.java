/*
 * Declares the Retrofit endpoints the main module calls, each returning an RxJava Observable that
 * wraps the server reply in a Result whose type argument names the payload bean. Relative paths
 * resolve against the base URL of the Retrofit instance that creates the proxy, and one endpoint
 * gives a full URL and so bypasses it. GET calls pass values as query strings or path segments,
 * the form-encoded POSTs put them in a url-encoded body, and one multipart POST sends profile
 * parts. The interface holds no state, so calls can be made in any order.
 */
package com.soldetec.www.module_main.api;

import com.soldetec.www.module_main.bean.AdGiftBean;
import com.soldetec.www.module_main.bean.AnswerBean;
import com.soldetec.www.module_main.bean.BannerBean;
import com.soldetec.www.module_main.bean.BjyToken1Bean;
import com.soldetec.www.module_main.bean.BjyTokenBean;
import com.soldetec.www.module_main.bean.CertificateListBean;
import com.soldetec.www.module_main.bean.ClassFlyTxtBean;
import com.soldetec.www.module_main.bean.ClassifyRecommendBean;
import com.soldetec.www.module_main.bean.ColAllListData;
import com.soldetec.www.module_main.bean.CourseClassflyBean;
import com.soldetec.www.module_main.bean.CourseFreeListBean;
import com.soldetec.www.module_main.bean.CourseItemListBean;
import com.soldetec.www.module_main.bean.CourseRecommendBean;
import com.soldetec.www.module_main.bean.CourseSelectClassBean;
import com.soldetec.www.module_main.bean.IndexBean;
import com.soldetec.www.module_main.bean.KcbClassBean;
import com.soldetec.www.module_main.bean.LiveMainBean;
import com.soldetec.www.module_main.bean.MatchItemListBean;
import com.soldetec.www.module_main.bean.MyCourseListBean;
import com.soldetec.www.module_main.bean.MyDatumBean;
import com.soldetec.www.module_main.bean.MyLearBean;
import com.soldetec.www.module_main.bean.NewsItemBean;
import com.soldetec.www.module_main.bean.NewsListBean;
import com.soldetec.www.module_main.bean.QuesSubmitBean;
import com.soldetec.www.module_main.bean.QuestClassflyListBean;
import com.soldetec.www.module_main.bean.SpecialBean;
import com.soldetec.www.module_main.bean.TeacherListBean;
import com.soldetec.www.module_main.bean.TestListData;
import com.soldetec.www.module_main.bean.UserBean;
import com.soldetec.www.module_main.bean.UserInfo1v1Bean;
import com.calnovik.hall.common_community.bean.UnReadMessageBean;
import com.calnovik.hall.module_dotesting.bean.SubmitPaperBean;
import com.wb.baselib.bean.AppUpdateBean;
import com.wb.baselib.bean.IndexTopClassflyBean;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MainApiService {

    /**
     * The full URL makes Retrofit ignore the base URL for this call only. The type=2 text is part
     * of the path itself, not a query parameter, so it is sent unchanged on every call and takes
     * no argument.
     */
    @GET("http://api.app.example/api/app/getVersion/type=2")
    Observable<Result<AppUpdateBean.AppUpdateData>> getVersion();

    //banner
    @GET("api/app/banner")
    Observable<Result<BannerBean>> getIndexBanner(@Query("type")String type, @Query("place")String place, @Query("classify") String classify);

    //首页分类数据
    @GET("api/appIndex")
    Observable<Result<IndexBean>> getIndexData();

    //首页分类数据
    @GET("api/app/appIndex")
    Observable<Result<ClassFlyTxtBean>> getIndexClassFlyList(@Query("course_classify_id") String course_classify_id);

    //首页推荐专家列表
    @GET("api/app/teacher/recommendList")
    Observable<Result<TeacherListBean>> getIndexTeacherList();

    //首页专区
    @GET("api/app/special")
    Observable<Result<SpecialBean>> getIndexSpecial();

    //首页分类推荐
    @GET("api/app/course/classify_recommend")
    Observable<Result<ClassifyRecommendBean>> getCourseClassifyRecom(@Query("place")String place);

    //课程页首页热门推荐
    @GET("api/app/course/basis/recommend")
    Observable<Result<CourseRecommendBean>> getCourseHotRecom(@Query("place")String place, @Query("page") Integer page);

    //免费课程
    @GET("api/app/course/free/list")
    Observable<Result<CourseFreeListBean>> getFreeCourseList(@Query("tag_type") String tag_type);

    //课程筛选顶部分类
    @GET("api/app/course/classify")
    Observable<Result<IndexTopClassflyBean>> getCourseClassify(@Query("tag_type")Integer tag_type,@Query("max_count")String max_count);

    //课程列表
    @FormUrlEncoded
    @POST("api/app/course/basis/list")
    Observable<Result<CourseItemListBean>> getCourseList(@FieldMap Map<String, String> map,@Query("page")int page);

    //资讯推荐列表
    @FormUrlEncoded
    @POST("api/app/information/list")
    Observable<Result<NewsListBean>> getInformationList(@Field("place")String place, @Field("page") int page);

    //报名
    @FormUrlEncoded
    @POST("api/app/order/down_order")
    Observable<Result> downOrder(@FieldMap Map<String, String> map);

    //热门资讯列表
    @GET("api/app/information/hot_list")
    Observable<Result<NewsItemBean>> getHotNewsList(@Query("place")String place,@Query("classify_id")String classify_id);

    //资讯详情
    @GET("api/app/information/info")
    Observable<Result> getInformationInfo(@Query("information_id")String information_id);

    //账号信息
    @GET("api/app/showone/id={id}")
    Observable<Result<UserBean>> getAccount(@Path("id") String id);

    /**
     * Same path pattern as getAccount, with the value put into the id= segment, but the reply is
     * decoded as UserInfo1v1Bean instead of UserBean. Retrofit throws rather than sending the
     * request when the path value is null.
     */
    @GET("api/app/showone/id={user_id}")
    Observable<Result<UserInfo1v1Bean>> getUser1v1Data(@Path("user_id") String user_id);

    //开屏有礼
    @GET("api/app/activity")
    Observable<Result<AdGiftBean>> getAdGift(@Query("status")String status, @Query("tag_type")String tag_type);

    //班级列表
    @GET("api/order/total")
    Observable<Result<KcbClassBean>> getKcbClass(@Query("user_id")String user_id);

    //1v1直播列表
    @FormUrlEncoded
    @POST("api/app/getPlayList")
    Observable<Result<LiveMainBean>> getLiveMainData(@FieldMap Map<String, String> map);

    //获取课程内视频播放token

    @GET("api/app/getAppRoomCode/chapter_id={chapter_id}")
    Observable<Result<BjyTokenBean>> getBjyVideoToken(@Path("chapter_id") String chapter_id);

    //1v1申请
    @FormUrlEncoded
    @POST("api/app/apply_1v1")
    Observable<Result> getApply1v1(@FieldMap Map<String, String> map);

    /**
     * Declared with a raw Result, so the call names no payload bean.
     */
    @GET("api/app/message/hasNew")
    Observable<Result> getHasNewMessage();

    //试题列表
    @FormUrlEncoded
    @POST("api/app/statistics")
    Observable<Result<TestListData>> getTestListData(@FieldMap Map<String, String> map);

    //获取我的学习列表
    @GET("api/app/myCourse")
    Observable<Result<MyLearBean>> getMyLearList(@Query("course_type")String course_type);

    //获取我的课程列表
    @GET("api/app/course/basis/mycourse")
    Observable<Result<MyCourseListBean>> getMyCourse(@Query("valid")String valid,@Query("page")int page,@Query("page_count")int page_count);

    //获取我的资料列表
    @GET("api/app/myCourseDatum")
    Observable<Result<MyDatumBean>> getMyDatumList();

    //证书列表
    @GET("api/app/certificate")
    Observable<Result<CertificateListBean>> getCertificateList(@QueryMap Map<String, String> map);

    //课程分类
    @GET("api/app/courseClassify")
    Observable<Result<CourseClassflyBean>> getClassFlyData();

    /**
     * Hits the same endpoint as getClassFlyData but decodes the reply into CourseSelectClassBean,
     * so the one response is read through a different bean.
     */
    @GET("api/app/courseClassify")
    Observable<Result<CourseSelectClassBean>> getCourseSelectClass();

    //题库分类
    @GET("api/app/question/classify")
    Observable<Result<QuestClassflyListBean>> getQuestClassFlyData(@Query("tag_type")int tag_type);

    /**
     * The map is sent as url-encoded form fields. Retrofit throws instead of sending if the map, a
     * key or a value is null, so every entry must be filled. The path sits under api/question
     * rather than api/app.
     */
    @FormUrlEncoded
    @POST("api/question/periodQues/answerCompared")
    Observable<Result<AnswerBean>> answerCompared(@FieldMap Map<String, String> map);

    /**
     * Follows the same form-map rules as answerCompared and decodes the reply as QuesSubmitBean.
     */
    @FormUrlEncoded
    @POST("api/question/periodsQues/submitAnswer")
    Observable<Result<QuesSubmitBean>> submitAnswer(@FieldMap Map<String, String> map);

    //查看测评报告
    @POST("api/app/question/paper/report/info/{id}")
    Observable<Result<SubmitPaperBean>> lookReport(@Path("id") String id);

    /**
     * The payload is a bare string rather than a bean, and the request carries nothing beyond the
     * path.
     */
    @GET("api/app/rsakey")
    Observable<Result<String>> rsaKey();

    /**
     * Each map entry becomes one multipart part named by its key, and each RequestBody carries its
     * own content type, so text fields and files can go in one call. The reply is decoded as
     * UserBean.
     */
    @Multipart
    @POST("api/app/postupdateInfo")
    Observable<Result<UserBean>> updateInfo(@PartMap Map<String, RequestBody> map);



    //获取课程内视频播放token1
    @GET("api/app/yXPlayToken/video_id={chapter_id}")
    Observable<Result<BjyToken1Bean>> getBjyVideoToken1(@Path("chapter_id") String chapter_id);

    //获取用户最新消息
    @GET("api/app/message/unread")
    Observable<Result<UnReadMessageBean>> unreadMessage(@Query("message_classify")int message_classify);

    //答题时候返回当前的收藏
    @GET("api/app/collection/all_list")
    Observable<Result<ColAllListData>> getMyAllCollect();

    //选择标签
    @FormUrlEncoded
    @POST("api/app/selectInterestTag")
    Observable<Result> postInterest(@Field("interest_tags")String interest_tags);

    //获取匹配题库
    @GET("api/app/match/getlist")
    Observable<Result<MatchItemListBean>> getMatchList();
}
