/*
 * Carries one coupon record as eighteen fields, fourteen ints and four Strings, each read and
 * written only through its own getter and setter pair, and UserCanCouponBean holds a list of
 * these.
 */
package com.soldetec.www.module_course.bean;

import java.io.Serializable;

/**
 * Plain holder with getters and setters only, and it performs no checks. Every int field reads 0
 * until set, so 0 cannot be told apart from a value that was never supplied. Serializable so that
 * UserCanCouponBean's writeList can parcel it.
 */
public class UserCanCouponData implements Serializable {

    /**
     * Java serialization writes every non-transient field of this class, so a field added here
     * travels through UserCanCouponBean's parcel with no change to its writeToParcel.
     */
    private int coupon_user_id;
    private String name;
    /**
     * type, valid_type, dis_type and scope_type are plain ints. Nothing in this class maps them to
     * named cases, so any int, negative ones included, can be stored and returned.
     */
    private int type;
    /**
     * classfiy_ids is a single String that the class never splits or inspects, and it may be null.
     */
    private String classfiy_ids;
    private int account;
    private int valid_type;
    private int dis_type;
    private int scope_type;
    private int valid_day;
    /**
     * valid_start, valid_end, finish_at and employ_at are ints while expire_at and created_at are
     * Strings, and no method converts between them.
     */
    private int valid_start;
    private int valid_end;
    /**
     * num, restrict_num and draw_num are independent fields. The class keeps no relation between
     * them, so draw_num can hold a value larger than num.
     */
    private int num;
    private int restrict_num;
    private int draw_num;
    private int finish_at;
    private int employ_at;
    private String expire_at;
    private String created_at;

    /**
     * Nothing in the class compares ids across objects, so two entries in one UserCanCouponBean
     * list may carry the same coupon_user_id.
     */
    public int getCoupon_user_id() {
        return coupon_user_id;
    }

    public void setCoupon_user_id(int coupon_user_id) {
        this.coupon_user_id = coupon_user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getClassfiy_ids() {
        return classfiy_ids;
    }

    public void setClassfiy_ids(String classfiy_ids) {
        this.classfiy_ids = classfiy_ids;
    }

    public int getAccount() {
        return account;
    }

    public void setAccount(int account) {
        this.account = account;
    }

    public int getValid_type() {
        return valid_type;
    }

    public void setValid_type(int valid_type) {
        this.valid_type = valid_type;
    }

    public int getDis_type() {
        return dis_type;
    }

    public void setDis_type(int dis_type) {
        this.dis_type = dis_type;
    }

    public int getScope_type() {
        return scope_type;
    }

    public void setScope_type(int scope_type) {
        this.scope_type = scope_type;
    }

    public int getValid_day() {
        return valid_day;
    }

    public void setValid_day(int valid_day) {
        this.valid_day = valid_day;
    }

    public int getValid_start() {
        return valid_start;
    }

    public void setValid_start(int valid_start) {
        this.valid_start = valid_start;
    }

    public int getValid_end() {
        return valid_end;
    }

    public void setValid_end(int valid_end) {
        this.valid_end = valid_end;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getRestrict_num() {
        return restrict_num;
    }

    public void setRestrict_num(int restrict_num) {
        this.restrict_num = restrict_num;
    }

    public int getDraw_num() {
        return draw_num;
    }

    public void setDraw_num(int draw_num) {
        this.draw_num = draw_num;
    }

    public int getFinish_at() {
        return finish_at;
    }

    public void setFinish_at(int finish_at) {
        this.finish_at = finish_at;
    }

    public int getEmploy_at() {
        return employ_at;
    }

    public void setEmploy_at(int employ_at) {
        this.employ_at = employ_at;
    }

    public String getExpire_at() {
        return expire_at;
    }

    public void setExpire_at(String expire_at) {
        this.expire_at = expire_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

}
