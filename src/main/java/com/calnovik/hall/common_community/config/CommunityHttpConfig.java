/*
 * Relative server paths for the community module, held as implicitly public static final strings;
 * segments in braces such as {id} or {college_id} are placeholders to fill in before a request.
 */
package com.calnovik.hall.common_community.config;

/**
 * Holds only constants, so any type that implements or extends it, such as CommunityConfig, sees
 * them unqualified.
 */
public interface CommunityHttpConfig {
    /**
     * 登录
     *
     */
    String LOGIN = "/api/user/login";


    /**
     * 注册
     *
     */



    String REGISTER = "/api/user/register";

    /**
     * 发送短信验证码
     *
     */



    String SENDSMS = "/api/sendSms";


    /**
     * 首页
     *
     */


    String HOME = "/api/home";

    /**
     * 院系列表
     *
     */
    String CLASSIFY = "/api/classify/list";

    /**
     * 院系信息
     *
     */

    String COLLEGE = "/api/college/id={id}";

    /**
     * 专业信息
     *
     */

    String SPECIALTY = "/api/specialty/id={id}";


    /**
     * 话题内容
     *
     */


    String GAMBIT = "/api/gambit/show/id={id}";


    /**
     * 首页话题列表
     *
     */

    String COLLEGELIST = "/api/college/list";

    /**
     * 搜索话题
     *
     */

    String SEARCH = "/api/gambit/search";

    /**
     * 搜索话题结果
     *
     */

    String GAMBITLIST = "/api/gambit/post/type={type}/gambit_id={gambit_id}";

    /**
     * 关注(我要)
     *
     */
    String ATTENTION = "/api/attention/type={type}/third_id={third_id}";

    /**
     * 热门
     *
     */

    String COLLEGEPOSTLIST = "/api/college/postList/college_id={college_id}/specialty_id={specialty_id}";

    /**
     * 置顶话题列表
     *
     */
    String STICK = "/api/college/stick/college_id={college_id}/specialty_id={specialty_id}";



    /**
     * 我的关注
     *
     */
    String RECOMMENDLIST = "/api/user/recommendList";


    /**
     * Same path as USERSAVETOPIC and MY_COLLECTION_POST in CommunityHttpUrlConfig.
     */
    String MYATTENTION = "/api/myAttention/type={type}";

    /**
     * Same path as USERDZURL in CommunityHttpUrlConfig.
     */
    String PRAISE ="/api/post/praise";  //点赞

    String JF = "/api/user/getIntegralList";  //积分列表

    String ATTENTIONTOPIC = "/api/post/myPostList";

    String TOPICSEARCH = "/api/post/search";

    String SUBJECTDETAILS = "/api/topic/show/id={id}"; //话题详情

    String TOPICPOSTLIST = "/api/topic/topicPostList/topic_id={topic_id}"; //话题动态列表



    /**
     * The keywords travel inside the path rather than as a query parameter.
     */
    String SEARCHUSERURL = "/api/user/search/keywords={keywords}"; //动态@用户搜索列表

}
