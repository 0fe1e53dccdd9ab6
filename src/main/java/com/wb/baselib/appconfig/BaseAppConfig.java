/*
 * Shared constants for the app: exit request codes, a page size, the Glide disk cache name and
 * size, and base URLs. The H5 page URLs are built by joining strings onto H5_HOME. URLs that end
 * in "?" or "=" expect the caller to append query parameters or an id. The class also holds one
 * mutable static map.
 */
package com.wb.baselib.appconfig;

import java.util.Map;

public abstract class BaseAppConfig {
    //处理专用
    public static final int EXITAPPCODE1 = 0x000CA;
    public static final int EXITAPPCODE2 = 0x000CB;
    public static final int EXITAPPCODE3 = 0X000CC;
    public static final int EXITAPPCODE4 = 0X000CD;

    public static final int MXAPAGESIZE = 10;

    public static final String GLIDE_PATH = "";// 修改成你的缓存路径
    public static final int GLIDE_SIZE = 150000000;  // 设置缓存大小

    /**
     * Holds only a scheme prefix, and H5_HOME prepends it to the host name.
     */
    public static final String BaseUrl = "http://";

    public static final String API_URL = "https://api.app.example/";

    public static final String SNS_API_URL = "http://webbbs.app.example/";


    //H5域名
    public static final String H5_HOME = BaseUrl + "h5.app.example/";


    //H5参数前缀
    public static final String H5_PREFIX = H5_HOME + "outside/";
    /**
     * Gives the same string as H5_PREFIX, but TOPIC_INFO is built from this constant, so changing
     * one prefix leaves the other as it is.
     */
    public static final String H5_SNS_PREFIX = H5_HOME + "outside/";

    /*活动*/
    public static final String BANNER_H5_URL = H5_PREFIX + "active.html?";

    /*去上学*/
    public static final String TRAVLE_H5_URL = H5_PREFIX + "starabroad.html?";
    /*轮播图跳转的消息详情*/
    public static final String MESSAGE_DETAIL_H5_URL = H5_PREFIX + "messageinfo.html?";
    /*关于我们*/
    public static final String ABOUT_H5_URL = H5_PREFIX + "problem.html?type=";

    //服务条款
    public static final String USER_ARGEMENT = H5_PREFIX + "agreement.html";
    //课程服务协议
    public static final String COURSE_AGREEMENT = H5_PREFIX + "kcrules.html";
    //1对1服务介绍
    public static final String INTRO_1V1 = H5_PREFIX + "biunique.html";

    /*课程信息h5*/
    public static final String COURSE_INFO = H5_PREFIX + "courseinfo.html?id=";

    /*资讯详情*/
    public static final String INFORMATION_DETAIL_H5_URL = H5_PREFIX + "schoolinfo.html?id=";

    /*圈子话题详情*/
    public static final String TOPIC_INFO = H5_SNS_PREFIX + "shequshare.html?id=";

    /*售后规则*/
    public static final String AFTER_SALE = H5_PREFIX + "aftersale.html";

    /*服务条款*/
    public static final String COURSE_AFTErSALE = H5_PREFIX + "kcrules.html";

    //兴时力协议和充值流程
    public static final String STAR_COIN_AGREEMENT = H5_PREFIX + "xgrules.html";

    /**
     * Nothing in this class initializes it, so it stays null until some code assigns it.
     */
    public static Map<String, Long> map;


    private static final String HTTP_HEAD = BaseUrl;
    private static final String HTTP = "";


    // 基础类型标签
    public static final int TAG_TYPE = 2;




}
