/*
 * Declares the Retrofit endpoints for comments, replies, posts, praise, reports, attention, gifts
 * and messages. Each method returns an RxJava Observable that sends its HTTP request when
 * subscribed, and the reply is parsed into Result, into Result wrapping a bean from this package,
 * or into ResultPaginate. Values in {braces} are substituted and URL-encoded into the path, even
 * where the template writes them as name=value. For example, getCommentList("7", "1", "0", 2)
 * requests /api/post/commenList/id=7/ism=1/ord=0?page=2. Templates starting with a slash resolve
 * from the host root, while those without one, such as api/comment/{id}, resolve under the base
 * URL's path.
 */
package com.calnovik.hall.common_community.api;

import com.calnovik.hall.common_community.bean.CollegeBean;
import com.calnovik.hall.common_community.bean.CommentBean;
import com.calnovik.hall.common_community.bean.CommentListBean;
import com.calnovik.hall.common_community.bean.CommunityNewsBean;
import com.calnovik.hall.common_community.bean.GambitBean;
import com.calnovik.hall.common_community.bean.InvitationBean;
import com.calnovik.hall.common_community.bean.MyGiftBean;
import com.calnovik.hall.common_community.bean.MyMessageItemData;
import com.calnovik.hall.common_community.bean.PraiseBean;
import com.calnovik.hall.common_community.bean.UnReadMessageBean;
import com.calnovik.hall.common_community.bean.UserInfoBean;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.ResultPaginate;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Some methods share an endpoint: userAttion and userSave both call
 * /api/attention/type={type}/third_id={third_id}, and updateVideo and userPostPhoto both post
 * multipart bodies to /api/post/create. userPostComment1 repeats images_url[] once per string, so
 * ["a","b"] is sent as images_url[]=a&images_url[]=b. userPostComment and userPostPhoto send each
 * MultipartBody.Part as its own part, beside PartMap entries whose keys become part names.
 * Retrofit throws IllegalArgumentException for a null key or value in userDz's FieldMap or in
 * either PartMap. The int page arguments are always sent, while getMessageList takes page as a
 * String.
 */
public interface CommunityApiService {

    /**
     * 社区类-----刪除评论内容
     *
     * @param id id
     * @return Result
     */
    @DELETE("api/comment/{id}")
    Observable<Result> deleteComment(@Path("id") String id);

    /**
     * 社区类-----刪除回复内容
     *
     * @param id id
     * @return Result
     */
    @DELETE("api/comment_reply/{id}")
    Observable<Result> deleteCommentReply(@Path("id") String id);

    /**
     * 社区类-----获取帖子评论列表
     *
     * @return CommentBean
     */
    @GET("/api/post/commenList/id={id}/ism={ism}/ord={ord}")
    Observable<Result<CommentBean>> getCommentList(@Path("id") String id, @Path("ism") String ism, @Path("ord") String ord, @Query("page") int page);

    /**
     * 社区类-----获取用户所有的帖子
     *
     * @return CommunityNewsBean
     */
    @GET("/api/post/userPostList/user_id={user_id}")
    Observable<Result<CommunityNewsBean>> getCommityNewsList(@Path("user_id") String userId, @Query("page") int page);

    /**
     * 社区类-----获取话题的种类
     *
     * @return GambitBean
     */
    @GET("api/gambit/list")
    Observable<Result<GambitBean>> getGamBitList();

    /**
     * 社区类-----获取帖子详情
     *
     * @return InvitationBean
     */
    @GET("/api/post/show/id={id}")
    Observable<Result<InvitationBean>> getInvitationInfo(@Path("id") String id);

    //=========================消息相关==========================

    /**
     * 消息相关---- 删除消息
     */
    @DELETE("api/app/message/del/{id}")
    Observable<Result> deleteMessage(@Path("id") String id);

    /**
     * 消息相关---- 获取消息列表
     */
    @GET("api/app/message/list")
    Observable<ResultPaginate<MyMessageItemData>> getMessageList(@Query("message_classify") String message_classify,
                                                                 @Query("page") String page);

    /**
     * 社区类-----获取点赞列表
     *
     * @return PraiseBean
     */
    @GET("/api/post/praiseList/id={id}")
    Observable<Result<PraiseBean>> getPrasieList(@Path("id") String userId, @Query("page") int page);

    //=========================个人信息管理相关==========================

    /**
     * 个人信息管理---获取用户的详细信息
     *
     * @return UserInfoBean
     */
    @GET("/api/user/show/user_id={user_id}")
    Observable<Result<UserInfoBean>> getUserinfo(@Path("user_id") String userId);

    /**
     * 个人信息管理---获取用户的评论
     *
     * @return CommentListBean
     */
    @GET("/api/post/commentReply/id={id}")
    Observable<Result<CommentListBean>> getUserCommentList(@Path("id") String id);

    /**
     * 个人信息管理---收藏的话题和帖子
     *
     * @return CommunityNewsBean
     */
    @GET("/api/myAttention/type={type}")
    Observable<Result<CommunityNewsBean>> getUserSaveTopic(@Path("type") String type);

    /**
     * 社区类-----获取学院专业的种类
     *
     * @return CollegeBean
     */
    @GET("/api/college/list")
    Observable<Result<CollegeBean>> getXyList();

    /**
     * 获取收到的礼物列表
     *
     * @return MyGiftBean
     */
    @GET("api/gift/received")
    Observable<ResultPaginate<MyGiftBean>> giftReceived(@Query("page") int page);

    /**
     * 获取赠送的礼物列表
     * @param page
     * @return MyGiftBean
     */
    @GET("api/gift/sended")
    Observable<ResultPaginate<MyGiftBean>> giftSended(@Query("page") int page);

    /**
     * 消息-----将消息设为已读
     */

    @GET("api/app/message/read/{id}")
    Observable<Result> readMessage(@Path("id") String id);
    /**
     * 消息-----我的消息获取未读总数
     */

    @GET("api/app/message/unread")
    Observable<Result<UnReadMessageBean>> unreadMessage(@Query("message_classify") int message_classify);

    /**
     * 动态相关----- 添加单张图片添加解析视频
     *
     * @param part file
     * @return Result
     */
    @Multipart
    @POST("/api/post/create")
    Observable<Result> updateVideo(@Part MultipartBody.Part part);

    /**
     * 个人信息管理----保存话题和帖子
     *
     * @param type      话题：1或帖子：0
     * @param third_id
     * @return Result
     */
    @GET("/api/attention/type={type}/third_id={third_id}")
    Observable<Result> userAttion(@Path("type") String type, @Path("third_id") String third_id);

    /**
     * 社区类----点赞帖子，回复，评论
     *
     * @return Result
     */
    @POST("/api/post/praise")
    @FormUrlEncoded
    Observable<Result> userDz(@FieldMap Map<String, String> params);

    /**
     * 个人信息管理----举报帖子
     *
     * @param type      帖子：1 音视频：2 评论：3 回复：4
     * @param id        类型id
     * @param details   详细信息
     * @return Result
     */
    @GET("/api/inform/type={type}/id={id}/details={details}")
    Observable<Result> userJb(@Path("type") String type, @Path("id") String id, @Path("details") String details);

    /**
     * 社区类----发布回复，评论
     *
     * @return Result
     */
    @POST("/api/reply/create")
    @Multipart
    Observable<Result> userPostComment(@Part List<MultipartBody.Part> file, @PartMap Map<String, RequestBody> info);

    /**
     * 社区类----发布评论
     *
     * @return Result
     */
    @POST("/api/comment/create")
    @FormUrlEncoded
    Observable<Result> userPostComment1(@Field("images_url[]") List<String> file,
                                        @Field("post_id") String post_id,
                                        @Field("info") String info);

    /**
     * 社区类----发布帖子（所有媒体文件）
     *
     * @return Result
     */
    @POST("/api/post/create")
    @Multipart
    Observable<Result> userPostPhoto(@Part List<MultipartBody.Part> file,
                                     @PartMap Map<String, RequestBody> info,
                                     @Part MultipartBody.Part file1);

    /**
     * 社区类----关注帖子
     *
     * @return Result
     */
    @GET("/api/attention/type={type}/third_id={third_id}")
    Observable<Result> userSave(@Path("type") String type, @Path("third_id") String third_id);
}
