/*
 * Holds one coupon record as 22 String fields and lets it cross Android component boundaries as a
 * Parcelable. writeToParcel flattens the fields in a fixed sequence, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same sequence. The getters and setters only
 * store and return values: they do no parsing, validation or defaulting, so any field may be null
 * or hold any text. Because every field is a String, nothing is converted during parcelling, and
 * null values survive the round trip.
 */
package com.soldetec.www.moduel_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderInfoCouponData implements Parcelable {

    /**
     * Every field is a String, so values such as num, discount or valid_day need parsing before
     * any numeric or date use, and each may be null when the source omits it.
     */
    private String id;
    private String name;
    private String type;
    private String scope_type;
    private String course_ids;
    private String account;
    private String discount;
    private String threshold;
    private String valid_type;
    private String valid_day;
    private String valid_start;
    private String valid_end;
    private String num;
    private String restrict_num;
    private String draw_num;
    private String states;
    private String grant;
    private String created_at;
    private String finish_at;
    private String grant_at;
    private String dis_type;
    private String is_valid;

    /**
     * Accessors are plain pass-throughs: callers get back exactly what was set or unparcelled,
     * including null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getScope_type() {
        return scope_type;
    }

    public void setScope_type(String scope_type) {
        this.scope_type = scope_type;
    }

    public String getCourse_ids() {
        return course_ids;
    }

    public void setCourse_ids(String course_ids) {
        this.course_ids = course_ids;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getThreshold() {
        return threshold;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public String getValid_type() {
        return valid_type;
    }

    public void setValid_type(String valid_type) {
        this.valid_type = valid_type;
    }

    public String getValid_day() {
        return valid_day;
    }

    public void setValid_day(String valid_day) {
        this.valid_day = valid_day;
    }

    public String getValid_start() {
        return valid_start;
    }

    public void setValid_start(String valid_start) {
        this.valid_start = valid_start;
    }

    public String getValid_end() {
        return valid_end;
    }

    public void setValid_end(String valid_end) {
        this.valid_end = valid_end;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getRestrict_num() {
        return restrict_num;
    }

    public void setRestrict_num(String restrict_num) {
        this.restrict_num = restrict_num;
    }

    public String getDraw_num() {
        return draw_num;
    }

    public void setDraw_num(String draw_num) {
        this.draw_num = draw_num;
    }

    public String getStates() {
        return states;
    }

    public void setStates(String states) {
        this.states = states;
    }

    public String getGrant() {
        return grant;
    }

    public void setGrant(String grant) {
        this.grant = grant;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getFinish_at() {
        return finish_at;
    }

    public void setFinish_at(String finish_at) {
        this.finish_at = finish_at;
    }

    public String getGrant_at() {
        return grant_at;
    }

    public void setGrant_at(String grant_at) {
        this.grant_at = grant_at;
    }

    public String getDis_type() {
        return dis_type;
    }

    public void setDis_type(String dis_type) {
        this.dis_type = dis_type;
    }

    public String getIs_valid() {
        return is_valid;
    }

    public void setIs_valid(String is_valid) {
        this.is_valid = is_valid;
    }

    /**
     * The only constructor takes a Parcel, so code outside this package and its subclasses gets
     * instances through CREATOR. Fields are read positionally in the exact order writeToParcel
     * writes them. If, say, name and type were swapped in only one of the two methods, every
     * unparcelled coupon would carry its name in type and its type in name, and no error would be
     * raised.
     */
    protected OrderInfoCouponData(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readString();
        scope_type = in.readString();
        course_ids = in.readString();
        account = in.readString();
        discount = in.readString();
        threshold = in.readString();
        valid_type = in.readString();
        valid_day = in.readString();
        valid_start = in.readString();
        valid_end = in.readString();
        num = in.readString();
        restrict_num = in.readString();
        draw_num = in.readString();
        states = in.readString();
        grant = in.readString();
        created_at = in.readString();
        finish_at = in.readString();
        grant_at = in.readString();
        dis_type = in.readString();
        is_valid = in.readString();
    }

    /**
     * Writes all 22 fields as strings in declaration order; Parcel.writeString accepts null and
     * readString returns it as null, so absent values survive the round trip. Any new field must
     * be added here and in the constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(scope_type);
        dest.writeString(course_ids);
        dest.writeString(account);
        dest.writeString(discount);
        dest.writeString(threshold);
        dest.writeString(valid_type);
        dest.writeString(valid_day);
        dest.writeString(valid_start);
        dest.writeString(valid_end);
        dest.writeString(num);
        dest.writeString(restrict_num);
        dest.writeString(draw_num);
        dest.writeString(states);
        dest.writeString(grant);
        dest.writeString(created_at);
        dest.writeString(finish_at);
        dest.writeString(grant_at);
        dest.writeString(dis_type);
        dest.writeString(is_valid);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcelable machinery looks up this public static CREATOR field by name to rebuild
     * objects from a Parcel. createFromParcel delegates to the Parcel constructor, and newArray
     * supplies a typed array of the requested size whose slots start as null.
     */
    public static final Creator<OrderInfoCouponData> CREATOR = new Creator<OrderInfoCouponData>() {
        @Override
        public OrderInfoCouponData createFromParcel(Parcel in) {
            return new OrderInfoCouponData(in);
        }

        @Override
        public OrderInfoCouponData[] newArray(int size) {
            return new OrderInfoCouponData[size];
        }
    };
}
