package com.soldetec.www.module_usering.bean;

/**
 * A coupon record with fields only. scope_type is a primitive int that defaults to 0; all other
 * fields are strings.
 */
public class CouponData {
    private String id;
    private String name;
    private String draw_num;//发放量
    private String num;//可用量
    private String restrict_num;//用户限领
    private String valid_start;//开始时间
    private String valid_end;//结束时间
    private String valid_type;//有效类型
    private String valid_day;//有效天数
    private String type;//优惠类型
    private String dis_type;//限制类型
    private String threshold;//优惠门槛
    private String account;//优惠金额
    private String states;//优惠券状态
    private int scope_type;//使用范围
    private String course_ids;//指定课程IDs
}
