/*
 * Declares the Retrofit endpoints for the home feed, colleges and specialties, SMS codes, login
 * and registration, post, user and topic search, praise, collections, gifts, points, post deletion
 * and image upload. Each method returns an RxJava Observable whose HTTP request runs on
 * subscription, and the reply is parsed into Result or into Result wrapping the named bean. Path
 * placeholders are substituted and URL-encoded, so getUserSearch("ab c") requests
 * /api/user/search/keywords=ab%20c. Templates starting with a slash resolve from the host root,
 * while those without one, such as api/gift/list and api/post/{id}, resolve under the base URL's
 * path.
 */
package com.calnovik.hall.common_community.api;

import com.calnovik.hall.common_community.bean.AttentionTopicBean;
import com.calnovik.hall.common_community.bean.ClassifyBean;
import com.calnovik.hall.common_community.bean.CollegeBean;
import com.calnovik.hall.common_community.bean.CollegeDataBean;
import com.calnovik.hall.common_community.bean.CollegePostListBean;
import com.calnovik.hall.common_community.bean.GambitDataBean;
import com.calnovik.hall.common_community.bean.GambitListDataBean;
import com.calnovik.hall.common_community.bean.GiftListBean;
import com.calnovik.hall.common_community.bean.HomeBean;
import com.calnovik.hall.common_community.bean.JFBean;
import com.calnovik.hall.common_community.bean.LoginBean;
import com.calnovik.hall.common_community.bean.MyAttentionUserList;
import com.calnovik.hall.common_community.bean.MyCollectionPostBean;
import com.calnovik.hall.common_community.bean.MyattentionBean;
import com.calnovik.hall.common_community.bean.PostGiftItemBean;
import com.calnovik.hall.common_community.bean.PostImageBean;
import com.calnovik.hall.common_community.bean.RecommendBean;
import com.calnovik.hall.common_community.bean.SearchBean;
import com.calnovik.hall.common_community.bean.SigninBean;
import com.calnovik.hall.common_community.bean.SpecialtyDataBean;
import com.calnovik.hall.common_community.bean.StickDataBean;
import com.calnovik.hall.common_community.bean.SubjectDetailsBean;
import com.calnovik.hall.common_community.bean.SubjectTopicBean;
import com.calnovik.hall.common_community.bean.TopicSearchBean;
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
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Three methods here read /api/myAttention/type={type} and differ only in the bean the reply is
 * parsed into: myCollectionPost into MyCollectionPostBean, getMyAttentionUser into
 * MyAttentionUserList, and getMyAttentionData into MyattentionBean.
 * CommunityApiService.getUserSaveTopic reads the same path into CommunityNewsBean. setAttention
 * and getCollegeList also hit the same paths as methods in CommunityApiService. getMyPost takes an
 * Integer page, and passing null drops the page query entirely, whereas every int page is always
 * sent. getTopicSearch sends page as a form field, not as a query parameter.
 */
public interface CommunityServiceApi {
    /**
     * 获取主页的数据
     *
     * @return HomeBean
     */
    @GET("/api/home")
    Observable<Result<HomeBean>> getHomeListData();

    /**
     * 获取学院大类
     *
     * @return ClassifyBean
     */
    @GET("/api/classify/list")
    Observable<Result<ClassifyBean>> getClassifyData();

    /**
     * 获取学院专业
     *
     * @return CollegeBean
     */
    @GET("/api/college/list")
    Observable<Result<CollegeBean>> getCollegeList();

    /**
     * 获取学院的数据
     *
     * @return CollegeDataBean
     */
    @GET("/api/college/id={id}")
    Observable<Result<CollegeDataBean>> getCollegeData(@Path("id") String id);

    /**
     * 获取专业的数据
     *
     * @return SpecialtyDataBean
     */
    @GET("/api/specialty/id={id}")
    Observable<Result<SpecialtyDataBean>> getSpecialtyData(@Path("id") String id);

    /**
     * 获取置顶的数据列表
     *
     * @return StickDataBean
     */
    @GET("/api/college/stick/college_id={college_id}/specialty_id={specialty_id}")
    Observable<Result<StickDataBean>> getStickData(@Path("college_id") String college_id, @Path("specialty_id") String specialty_id);

    /**
     * 获取注册验证码
     *
     * @return Result
     */
    @FormUrlEncoded
    @POST("/api/sendSms")
    Observable<Result> getSmsCode(@Field("type") String type, @Field("mobile") String mobile);

    /**
     * 获取登陆数据
     *
     * @param mobile   用户名
     * @param password 密码
     * @return LoginBean
     */
    @FormUrlEncoded
    @POST("/api/user/login")
    Observable<Result<LoginBean>> getLogin(@Field("mobile") String mobile, @Field("password") String password);


    /**
     * 注册
     *
     * @param params map
     * @return SigninBean
     */
    @POST("/api/user/register")
    @FormUrlEncoded
    Observable<Result<SigninBean>> getRegister(@FieldMap Map<String, String> params);


    /**
     * 帖子搜索
     *
     * @param keywords
     * @param page
     * @return SearchBean
     */
    @POST("/api/post/search")
    @FormUrlEncoded
    Observable<Result<SearchBean>> getTopicSearch(@Field("keywords") String keywords, @Field("page") int page);

    /**
     * 获取话题详情
     *
     * @param id
     * @return SubjectDetailsBean
     */
    @GET("/api/topic/show/id={id}")
    Observable<Result<SubjectDetailsBean>> getSubjectDetails(@Path("id") String id);

    /**
     * 获取话题下的帖子列表
     *
     * @param topic_id
     * @param page
     * @return SubjectTopicBean
     */
    @GET("/api/topic/topicPostList/topic_id={topic_id}")
    Observable<Result<SubjectTopicBean>> getTopicPostList(@Path("topic_id") String topic_id, @Query("page") int page);

    /**
     * 获取用户搜索结果
     *
     * @param keywords
     * @return SearchBean
     */
    @GET("/api/user/search/keywords={keywords}")
    Observable<Result<SearchBean>> getUserSearch(@Path("keywords") String keywords);

    /**
     * 获取话题搜索结果
     *
     * @param keywords
     * @return TopicSearchBean
     */
    @POST("/api/gambit/search")
    @FormUrlEncoded
    Observable<Result<TopicSearchBean>> getTopicSearchData(@Field("keywords") String keywords);


    /**
     * 获取关注话题需要的帖子
     *
     * @return AttentionTopicBean
     */
    @GET("/api/post/myPostList")
    Observable<Result<AttentionTopicBean>> getAttentionTopicList(@Query("page") int page);

    /**
     * 设置点赞
     *
     * @param type    点赞类型
     * @param post_id 帖子id
     * @return Result
     */
    @FormUrlEncoded
    @POST("/api/post/praise")
    Observable<Result> setPraise(@Field("type") String type, @Field("post_id") String post_id);

    /**
     * 设置收藏
     *
     * @param type     帖子话题评论
     * @param third_id id
     * @return Result
     */
    @GET("/api/attention/type={type}/third_id={third_id}")
    Observable<Result> setAttention(@Path("type") String type, @Path("third_id") String third_id);

    /**
     * 获取话题的数据
     *
     * @param id 话题id
     * @return GambitDataBean
     */
    @GET("/api/gambit/show/id={id}")
    Observable<Result<GambitDataBean>> getGambitData(@Path("id") String id);

    /**
     * 获取话题下的数据
     *
     * @param type      帖子页面post，话题页面topic
     * @param gambit_id 话题id
     * @param page
     * @return GambitListDataBean
     */
    @GET("/api/gambit/post/type={type}/gambit_id={gambit_id}")
    Observable<Result<GambitListDataBean>> getGambitListData(@Path("type") String type, @Path("gambit_id") String gambit_id, @Query("page") int page);


    /**
     * 获取专业页面的帖子
     *
     * @param college_id
     * @param specialty_id
     * @param page
     * @return CollegePostListBean
     */
    @GET("/api/college/postList/college_id={college_id}/specialty_id={specialty_id}")
    Observable<Result<CollegePostListBean>> getCollegePostList(@Path("college_id") String college_id, @Path("specialty_id") String specialty_id, @Query("page") int page, @Query("limit") int limit);

    //=======================帖子相关=============================================

    /**
     * 获取我的帖子
     *
     * @param page
     * @return MyCollectionPostBean
     */
    @GET("/api/post/userPostList/user_id={user_id}")
    Observable<Result<MyCollectionPostBean>> getMyPost(@Path("user_id") String user_id, @Query("page") Integer page);

    /**
     * 获取我关注和收藏的数据
     *
     * @param page
     * @return MyCollectionPostBean
     */
    @GET("/api/myAttention/type={type}")
    Observable<Result<MyCollectionPostBean>> myCollectionPost(@Path("type") String type, @Query("page") int page);

    //=======================个人信息相关=============================================

    /**
     * 获取推荐列表
     *
     * @return RecommendBean
     */
    @GET("/api/user/recommendList")
    Observable<Result<RecommendBean>> getRecommendList();

    /**
     * 获取我关注的用户
     *
     * @return Result<MyAttentionUserList>
     */
    @GET("/api/myAttention/type={type}")
    Observable<Result<MyAttentionUserList>> getMyAttentionUser(@Path("type") String type, @Query("page") int page);
    /**
     * 获取我关注的数据
     *
     * @return Result<MyattentionBean>
     */
    @GET("/api/myAttention/type={type}")
    Observable<Result<MyattentionBean>> getMyAttentionData(@Path("type") String type, @Query("page") int page);

    /**
     * 获取我的积分
     *
     * @return JFBean
     */
    @GET("/api/user/getIntegralList")
    Observable<Result<JFBean>> getJF(@Query("page") int page);

    /**
     * 获取提交礼物需要的数据
     *
     * @return GiftListBean
     */
    @GET("api/gift/list")
    Observable<Result<GiftListBean>> getGiftList();

    /**
     * 赠送礼物
     *
     * @param gift_id 礼物id
     * @param type    动态帖子类型 0：微动态，1：帖子
     * @param post_id 帖子id
     * @return Result
     */
    @POST("api/gift/give")
    @FormUrlEncoded
    Observable<Result> giveGift(@Field("gift_id") String gift_id, @Field("type") String type, @Field("post_id") String post_id);

    /**
     * 获取帖子礼物
     * @param id post_id
     * @return PostGiftItemBean
     */
    @GET("api/post/giftList/id={id}")
    Observable<Result<PostGiftItemBean>> postGiftList(@Path("id") String id, @Query("page") int page);

    /**
     * 刪除帖子
     * @param id
     * @return Result
     */
    @DELETE("api/post/{id}")
    Observable<Result> deletePost(@Path("id") String id);

    /**
     * 上传图片
     * @param params
     * @return PostImageBean
     */
    @Multipart
    @POST("api/upload/images")
    Observable<Result<PostImageBean>> postImage(@PartMap Map<String, RequestBody> params);
}
