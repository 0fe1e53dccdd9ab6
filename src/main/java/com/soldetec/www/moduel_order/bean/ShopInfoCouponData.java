/*
 * Holds one coupon record of fifteen int and five String values and carries it between Android
 * components through a Parcel. writeToParcel flattens every field in declaration order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. The two methods
 * share nothing but the fields and the Parcel's read position. Getters and setters only store and
 * return values with no checks, so ints stay 0 and Strings stay null until set.
 */
package com.soldetec.www.moduel_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopInfoCouponData implements Parcelable {

    private int coupon_user_id;
    private String name;
    private int type;
    private String classfiy_ids;
    private String account;
    private int valid_type;
    private int dis_type;
    private int scope_type;
    /**
     * threshold and coupon_id sit between scope_type and valid_day, which is where this layout
     * departs from UserCanBalanceData. Read as the other type, every value from valid_day onward
     * would shift by two ints.
     */
    private int threshold;
    private int coupon_id;
    private int valid_day;
    private int valid_start;
    private int valid_end;
    private int num;
    private int restrict_num;
    private int draw_num;
    /**
     * finish_at and employ_at are ints while expire_at and created_at are Strings, so the parcel
     * uses writeInt for the first pair and writeString for the second. Changing a field's type
     * means changing both the write call and the matching read call.
     */
    private int finish_at;
    private int employ_at;
    private String expire_at;
    private String created_at;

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

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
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

    public int getThreshold() {
        return threshold;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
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


    /**
     * Returns 0 because no field is a file descriptor, the only special content this Parcelable
     * contract reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Empty constructor for filling a coupon through the setters rather than from a Parcel.
     */
    public ShopInfoCouponData() {
    }

    /**
     * Reads values by position, because a Parcel carries no field names, so the n-th read must
     * match the n-th write in writeToParcel. For example, if an extra int were written after
     * threshold but not read here, coupon_id would receive it and every later field would be
     * misaligned.
     */
    protected ShopInfoCouponData(Parcel in) {
        this.coupon_user_id = in.readInt();
        this.name = in.readString();
        this.type = in.readInt();
        this.classfiy_ids = in.readString();
        this.account = in.readString();
        this.valid_type = in.readInt();
        this.dis_type = in.readInt();
        this.scope_type = in.readInt();
        this.threshold = in.readInt();
        this.coupon_id = in.readInt();
        this.valid_day = in.readInt();
        this.valid_start = in.readInt();
        this.valid_end = in.readInt();
        this.num = in.readInt();
        this.restrict_num = in.readInt();
        this.draw_num = in.readInt();
        this.finish_at = in.readInt();
        this.employ_at = in.readInt();
        this.expire_at = in.readString();
        this.created_at = in.readString();
    }

    /**
     * Android looks up this public static final field named CREATOR to rebuild instances. newArray
     * only allocates an array of nulls of the requested size for the framework to fill.
     */
    public static final Creator<ShopInfoCouponData> CREATOR = new Creator<ShopInfoCouponData>() {
        @Override
        public ShopInfoCouponData createFromParcel(Parcel source) {
            return new ShopInfoCouponData(source);
        }

        @Override
        public ShopInfoCouponData[] newArray(int size) {
            return new ShopInfoCouponData[size];
        }
    };

    /**
     * flags has no effect because every field is an int or a String. Null Strings are carried
     * through writeString and readString and come back as null. The write order here is exactly
     * the read order the Parcel constructor expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.coupon_user_id);
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeString(this.classfiy_ids);
        dest.writeString(this.account);
        dest.writeInt(this.valid_type);
        dest.writeInt(this.dis_type);
        dest.writeInt(this.scope_type);
        dest.writeInt(this.threshold);
        dest.writeInt(this.coupon_id);
        dest.writeInt(this.valid_day);
        dest.writeInt(this.valid_start);
        dest.writeInt(this.valid_end);
        dest.writeInt(this.num);
        dest.writeInt(this.restrict_num);
        dest.writeInt(this.draw_num);
        dest.writeInt(this.finish_at);
        dest.writeInt(this.employ_at);
        dest.writeString(this.expire_at);
        dest.writeString(this.created_at);
    }
}
