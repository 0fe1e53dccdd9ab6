/*
 * Holds the endpoint strings that the HttpApiService annotations refer to. Interface fields are
 * implicitly public static final, so these are compile-time constants, which Java requires for
 * annotation arguments. All but VERSION_INFO are relative paths. Brace segments such as {id} are
 * Path placeholders filled on each call.
 */
package com.soldetec.www.module_usering.config;

/**
 * Changing a value here changes the request of every method annotated with it. ADDRESS, for
 * instance, is shared by the address-list GET and the add-address POST.
 */
public interface HttpUrlConfig {

    //VERSIONINFO
    String VERSION_INFO = "http://api.app.example/api/app/getVersion/type=2";

    //获取积分充值记录列表
    String COIN_LOGS = "api/app/user/starcoinbuylogs";

    //获取用户余额
    String GETUSERBALANCE = "api/app/balance/remain";

    //获取余额收支记录
    String GETRECORDLIST = "api/app/balance/app_balancelog";

    //消息列表
    String MESSAGE_LIST = "api/app/message/list";

    //意见反馈
    String FEEDBACK = "api/app/feedbackadd";

    //上传图片接口
    String POSTIMAGE = "api/public/img";

    //我的课程
    String GET_MY_COURSE = "api/app/course/basis/mycourse";

    //我的收藏
    String GET_COLLECTION = "api/app/collection/list";

    /**
     * 获取我的报告列表
     **/
    String GETMYREPORTLIST = "api/question/periodQues/answerInfoList";

    /**
     * 下订单
     **/
    String DOWNORDER = "api/app/order/down_order";

    /**
     * 获取收藏的赛事列表
     **/
    String GETMYCOLLECTMATCHLIST = "api/app/match/collect";

    /**
     * 删除收藏的课程id
     **/
    String DELETECOLLECTCOURSE = "api/app/collect/id={id}";

    /**
     * 删除收藏的赛事id
     **/
    String DELETECOLLECTMATCH = "api/app/match/collect/id={id}";

    /**
     * 阅读消息接口
     **/
    String MESSAGE_READ = "api/app/message/read/{id}";

    /**
     * 删除消息接口
     **/
    String MESSAGE_DELETE = "api/app/message/del/{id}";

    /**
     * 获取收货地址
     **/
    String ADDRESS = "api/app/address";

    /**
     * 获取城市数据
     **/
    String CITY = "api/app/area/city";

    /**
     * 修改收货地址
     **/
    String EDITADDRESS = "api/app/address/{id}";

    /**
     * 设置默认地址
     **/
    String SETDEFAULTADDRESS = "api/app/address/is_def/address_id={address_id}";

    /**
     * 删除地址
     **/
    String DELETE = "api/app/address/{id}";

    /**
     * 获取商城积分
     **/
    String SHOP_COINS = "api/app/starcoin/list";

    /**
     * Used by the multipart update method, which posts a PartMap and expects a UserBean back.
     */
    String USERINFO = "api/app/postupdateInfo";

    /**
     * Used by loginOut, a POST that takes no parameters, so the request carries no form fields.
     */
    String LoginOut = "api/app/login_out";

    /**
     * 用户签到
     **/
    String SIGN_IN = "api/app/user/sign";

    /**
     * 获取用户签到列表
     **/
    String SIGN_IN_LOGS = "api/app/user/signlogs";

    /**
     * 获取用户积分信息
     **/
    String USER_COINS = "api/app/user/coins";

    /**
     * 绑定微信
     **/
    String BIND_WX = "api/app/user/bindwx";

    /**
     * 绑定QQ
     **/
    String BIND_QQ = "api/app/user/bindqq";

    /**
     * 解绑微信
     **/
    String UNBIND_WX = "api/app/user/unbindwx";

    /**
     * 解绑QQ
     **/
    String UNBIND_QQ = "api/app/user/unbindqq";

    /**
     * 消息通知开关
     **/
    String MSG_OPEN = "api/app/msg_open";

    /**
     * 获取订单列表
     **/
    String ORDER_LIST = "api/app/order";

    /**
     * 取消订单
     **/
    String ORDER_CANCEL = "api/app/order/cancelorder";

    /**
     * 猜你喜欢
     **/
    String GUESS_LIKE = "api/app/course/basis/guess_like";

    /**
     * 申请退款
     **/
    String APPLY_REFUND = "api/app/order/applyRefund";
}
