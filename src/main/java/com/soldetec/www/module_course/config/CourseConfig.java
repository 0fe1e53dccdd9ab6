/*
 * Collects relative request paths for the course module's server API as string constants, most
 * with a short description above them. Braced names such as {type}, {basis_id}, {chapter_id},
 * {course_basis} and {match_id} are placeholders inside the path that the caller must fill in. The
 * constants carry no base address.
 */
package com.soldetec.www.module_course.config;

/**
 * Every field of an interface is implicitly public, static and final, so each path is a
 * compile-time constant that callers read directly as CourseConfig.NAME.
 */
public interface CourseConfig
{
    /**
     * Banner path; it has no braced placeholder, so it is used as written.
     */
    String GET_1V1_BANNER="api/app/banner";

    /**
     * 首页课程列表
     */
    String  COURSELISTDATA= "api/app/courseBasis/classify_id={type}";

    /**
     * 获取用户信息
     */
    String GETACCCOUNT="api/app/userInfo";

    /**
     * 获取课程筛选的类型
     */
    String GETCOURSESXLIST="api/app/courseClassify";

    /**
     * 获取老师详情的信息
     */
    String GETTEACHERINFO="api/app/teacherinfo";

    /**
     * 获取老师的课程
     */
    String GETTEACGERBUYCOURSE="api/app/teacher/course";

    /**
     * 获取课程详情
     */
    String COURSEINFO= "api/app/course/basis/info/{basis_id}";

    /**
     * 课程详情是否购买
     */
    String ISBUY="api/app/course/checkBuy/basis_id={basis_id}";

    /**
     * 获取直播间进入码
     */
    String GETBJYVIDEOTOKEN="api/app/getAppRoomCode/chapter_id={chapter_id}";

    /**
     * 获取直播课课程信息
     */
    String GETLIVEMAINDATA="api/app/getPlayList";

    /**
     * 获取课程优惠券列表
     */
    String COURSECOUPONLIST="api/app/courseCouponList/course_basis={course_basis}";

    /**
     * 获取用户可使用的优惠券
     */
    String USERCANCOUPONLIST="api/app/userCanCouponList/course_basis={course_basis}";

    /**
     * 识别二维码后带入优惠券
     */
    String USERUSERCOUPON="api/app/getUserCoupon/{course_basis}";

    /**
     * 用户收藏课程
     */
    String COLLECTCOURSE="api/app/collect";

    /**
     * 领取优惠券
     */
    String DRAW_COUPON="api/app/coupon/draw_coupon";

    /**
     * 添加收藏
     */
    String COLLECT_ADD="api/app/collection/add";

    /**
     * 取消收藏
     */
    String COLLECT_DEL="api/app/collection/del";

    /**
     * 获取对战收藏
     */
    String COLLECTMATCH="api/app/match/collect";

    /**
     * 对战信息
     */
    String MATCHINFO="api/app/match/details/id={match_id}";

    /**
     * 报名对战
     */
    String SIGNUPMATCH="api/app/match/signup";

    /**
     * 用户收货地址列表
     */
    String GETUSERADDRESS="api/app/address";

    /**
     * 金币商城奖品列表
     */
    String BOOKLIST="api/app/book";

    /**
     * 兑换记录列表
     */
    String BOOKRECORDLIST="api/app/book/exchange_log";

    /**
     * 提交订单
     */
    String DOWNORDER="api/app/order/down_order";

    /**
     * 获取用户优惠券列表
     */
    String USERCOUPONLIST="api/app/coupon/list";
}
