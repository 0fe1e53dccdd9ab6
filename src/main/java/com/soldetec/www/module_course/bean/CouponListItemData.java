/*
 * Describes one coupon the user holds: the nested Coupon template says what it gives and where it
 * applies, while time, expire and states describe this particular copy. All values are read
 * through getters, and the template keeps every field as a string, so numbers such as discount or
 * threshold must be parsed by callers.
 */
package com.soldetec.www.module_course.bean;

/**
 * 用户领到的一张优惠券：券的模板 coupon，领取时间 time 和到期时间 expire（秒），
 * 状态 states（1 未使用、2 已使用、3 暂不可用）。
 */
public class CouponListItemData {

    private Coupon coupon;
    private String time;
    private String expire;
    /**
     * Held as an int, unlike the string fields around it.
     */
    private int states;

    public Coupon getCoupon() {
        return coupon;
    }

    public String getTime() {
        return time;
    }

    public String getExpire() {
        return expire;
    }

    public int getStates() {
        return states;
    }

    /**
     * 券的模板：名称；类型 type（"2" 折扣 discount 折，"3" 满 threshold 元可用，其余减 account 元）；
     * 有效期方式 valid_type（1 自领取起算，其余自 valid_start 起）；范围 scope_type（1 全部课程，其余限 course_ids）。
     */
    public static class Coupon {
        private String name;
        private String type;
        private String discount;
        private String account;
        private String threshold;
        /**
         * valid_type and valid_start are strings even when they hold numbers, so comparing
         * valid_type with 1 needs a parse or a string match.
         */
        private String valid_type;
        private String valid_start;
        private String course_ids;
        private String scope_type;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getDiscount() {
            return discount;
        }

        public String getAccount() {
            return account;
        }

        public String getThreshold() {
            return threshold;
        }

        public String getValid_type() {
            return valid_type;
        }

        public String getValid_start() {
            return valid_start;
        }

        public String getCourse_ids() {
            return course_ids;
        }

        public String getScope_type() {
            return scope_type;
        }
    }
}
