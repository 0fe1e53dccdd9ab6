/*
 * Holds the request paths the main module uses as string constants, implicitly public static final
 * because they sit in an interface. All but VERSION_INFO are relative paths, while VERSION_INFO is
 * a full absolute address. GETINDEXDATA and GETCLASSFLYLIST differ only by the extra "app/"
 * segment, so the two are easy to confuse.
 */
package com.soldetec.www.module_main.config;

public interface MainHttpUrlConfig {
    //获取版本信息
    String VERSION_INFO = "http://api.app.example/api/app/getVersion/type=2";
    //获取rsa公钥
    String RSA_KEY = "api/app/rsakey";

    /**
     * The brace-wrapped name is not a literal part of the path and has to be filled in by whatever
     * builds the request; GETUSER1V1DATA uses the same path with a different placeholder name.
     */
    String GETACCCOUNT = "api/app/showone/id={id}";
    String GETACTIVITY = "api/app/activity";
    //首页底部平台数据
    String GETINDEXDATA = "api/appIndex";
    //首页教师推荐
    String GETTEACHERLIST = "api/app/teacher/recommendList";
    //获取课程筛选数据
    String GETCOURSESXLIST = "api/app/courseClassify";
    //课程列表数据
    String COURSELISTDATA = "api/app/course/basis/list";
    //免费课
    String FREE_COURSE_LIST = "api/app/course/free/list";
    //获取首页banner
    String GETINDEXBANNER = "api/app/banner";
    //首页分类列表
    String GETCLASSFLYLIST = "api/app/appIndex";
    //获取测试列表
    String GETTESTLISTITEMDATA = "api/app/statistics";
    //获取我的课程
    String GETMYLEARLIST = "api/app/myCourse";
    //获取我的课件
    String GETMYDATUMLIST = "api/app/myCourseDatum";

    //获取直播首页
    String GETLIVEMAINDATA = "api/app/getPlayList";
    //我的一对一
    String GETUSER1V1DATA = "api/app/showone/id={user_id}";
    //立即预约
    String GETAPPLY1V1 = "api/app/apply_1v1";
    //获取热点新闻列表
    String GETHOTNEWSLIST = "api/app/information/hot_list";
    //获取新闻列表
    String GETNEWSLIST = "api/app/information/list";
    //获取新闻详情
    String GETNEWSINFO = "api/app/information/info";
    //获取证书
    String GETCERTIFICATELIST = "api/app/certificate";
    //获取获取报名竞赛列表
    String GETMATCHLIST = "api/app/match/getlist";
    //下载订单
    String DOWNORDER = "api/app/order/down_order";
    //获取问题分类
    String GETQUESTCLASSFLY = "api/app/question/classify";
    /**
     * Lives under api/order rather than api/app, unlike the entries around it.
     */
    String GETKCBCLASS = "api/order/total";
    //首页获取专题
    String GETSPECIAL = "api/app/special";
    //阶段测试提交答案
    String SUBMITANSWER = "api/question/periodsQues/submitAnswer";
    //阶段测试答案
    String ANSWERCOMPARED = "api/question/periodQues/answerCompared";
    /**
     * Both video-token paths take a {chapter_id} placeholder, although the second puts it after a
     * video_id key.
     */
    String GETBJYVIDEOTOKEN = "api/app/getAppRoomCode/chapter_id={chapter_id}";
    String GETBJYVIDEOTOKEN1 = "api/app/yXPlayToken/video_id={chapter_id}";

    //用户信息
    String USERINFO = "api/app/postupdateInfo";

    /**********************消息*****************/
    //获取消息红点
    String GETHASNEWMESSAGE = "api/app/message/hasNew";
    //消息未读
    String MESSAGE_UNREAD = "api/app/message/unread";
    /**
     * Here the placeholder is a bare path segment rather than a key=value pair.
     */
    String LOOK_REPORT = "api/app/question/paper/report/info/{id}";

    //获取课程类型
    String GET_COURSE_CLASSIFY = "api/app/course/classify";

    //获取付费热门推荐
    String GET_COURSE_HOT_RECOM = "api/app/course/basis/recommend";

    //获取分类热门推荐
    String GET_COURSE_CLASSIFY_RECOM = "api/app/course/classify_recommend";

    //记录用户是否提交兴趣
    String POST_INTEREST = "api/app/selectInterestTag";

    //获取收藏
    String MY_ALL_COLLECT = "api/app/collection/all_list";

    String MY_COURSE= "api/app/course/basis/mycourse";

}
