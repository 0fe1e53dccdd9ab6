/*
 * Second set of relative endpoint paths, held as implicitly public static final strings with
 * {name} placeholders. Some paths start with a slash and some do not, so the way each joins a base
 * URL depends on the HTTP client that resolves it. Several values repeat: ATTENTION and
 * USERATTIONURL share the path of CommunityHttpConfig.ATTENTION, and USERSAVETOPIC and
 * MY_COLLECTION_POST share one path.
 */
package com.calnovik.hall.common_community.config;

public interface CommunityHttpUrlConfig {
    String GETGAMBITURL = "api/gambit/list";//查询所有话题
    String GETCOMMUNITYNEWSLISTURL = "/api/post/userPostList/user_id={user_id}";//查询用户动态列表
    String GETCOMMENTLISTURL = "/api/post/commentReply/id={id}"; //查询帖子评论
    String GETCOMMENTPRAISEURL = "/api/post/praiseList/id={id}"; //查询帖子点赞列表
    String USERDZURL = "/api/post/praise"; //用户点赞
    String USERATTIONURL = "/api/attention/type={type}/third_id={third_id}";  //用户关注
    String USERCOMMENTURL = "/api/comment/create";  //用户评论
    String HFPLURL = "/api/reply/create";  //回复评论
    String POSTIMAGES = "/api/post/create";   //发表动态
    String USERSAVETOPIC = "/api/myAttention/type={type}"; //用户收藏 取消收藏
    String GETUSERINFO = "/api/user/show/user_id={user_id}"; //查看用户信息
    String POSTIMAGE = "api/upload/images"; //上传图片
    /**
     * Same path as COLLEGELIST in CommunityHttpConfig.
     */
    String GETXYLIST = "/api/college/list"; //查看专业与分类
    /**
     * The details text is a path segment, so whatever is reported ends up inside the URL.
     */
    String INFORM = "/api/inform/type={type}/id={id}/details={details}"; //举报
    String ATTENTION = "/api/attention/type={type}/third_id={third_id}"; //关注/取消关注
    String GETINVITATIONURL = "/api/post/show/id={id}"; //查看动态详情
    String GETUSERCOMMENTLIST = "/api/post/commenList/id={id}/ism={ism}/ord={ord}"; //查看评论列表
    String MY_COLLECTION_POST = "/api/myAttention/type={type}";//我的收藏

    /**
     * {id} is a bare path segment with no name= prefix, unlike most paths here.
     */
    String DELETE_POST = "api/post/{id}"; //删除动态
    String DELETE_COMMENT = "api/comment/{id}"; //删除评论/回复
    String DELETE_COMMENT_REPLY = "api/comment_reply/{id}"; //删除评论/回复

    String GIFT_LIST = "api/gift/list"; //礼物列表
    String GIVE_GIFT = "api/gift/give"; //赠送礼物
    String GIFT_SENDED = "api/gift/sended"; //查询我发出的礼物
    String GIFT_RECEIVED = "api/gift/received"; //查询已收到的礼物
    String POST_GIFT_LIST = "api/post/giftList/id={id}"; //根据动态id查询礼物列表

    String MESSAGE_LIST = "api/app/message/list"; //消息列表
    String MESSAGE_UNREAD = "api/app/message/unread"; //未读消息
    String MESSAGE_DELETE = "api/app/message/del/{id}"; //删除消息
    String MESSAGE_READ = "api/app/message/read/{id}"; //读取消息
    /**
     * Same path as GETCOMMUNITYNEWSLISTURL.
     */
    String MY_POST = "/api/post/userPostList/user_id={user_id}"; //我的动态
}
