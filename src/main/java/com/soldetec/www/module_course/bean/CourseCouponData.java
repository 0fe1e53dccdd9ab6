/*
 * Holds one course coupon from the course detail data: amount, discount kind, claim method, scope,
 * threshold, validity settings, issue and use counts, plus expiry, course id and discount strings.
 * It moves between Android components as a Parcelable. writeToParcel writes the fields in a fixed
 * sequence, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence, so the two must change together. The nullable amount is preceded by a presence byte so
 * that null survives the round trip.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

//课程优惠券

public class CourseCouponData implements Parcelable {

    private int id;

    private String name; //名称

    /**
     * Boxed Double, so a coupon with no amount keeps null instead of 0.0; see the presence byte
     * used in parcelling.
     */
    private Double account; //优惠金额（满减）

    private int dis_type; //优惠类型（1.满减；2.折扣）

    private int type; //优惠券领取方式（1.主动领取；2.被动领取）

    private int scope_type; //使用范围（1.全部课程；2.指定部分课程）

    private int threshold; //满额（分）

    private int valid_type; //有效期度（1.领取后X日内有效（自定义）；2.固定有效期【自定义时间】）

    private int valid_day; //N日内有效

    private String valid_start; //有效日期-开始时间

    private String valid_end; //有效日期-结束时间

    private String grant_at; //发放量

    private int received; //已领取数量

    private int used; //已使用数量

    private String expire_at = "";

    private String course_id = "";

    private String discount = "";

    public String getExpire_at() {
        return expire_at;
    }

    public void setExpire_at(String expire_at) {
        this.expire_at = expire_at;
    }

    public String getDiscount() {
        return discount;
    }



    /**
     * Reads slots in exactly the order writeToParcel wrote them. Each read consumes the next slot,
     * so one mismatch shifts every later field onto the wrong value.
     */
    protected CourseCouponData(Parcel in) {
        id = in.readInt();
        name = in.readString();
        // A byte of 0 means the amount was null and no double follows. Any other value means a
        // double follows; for example, 10.5 is written as byte 1 and then 10.5.
        if (in.readByte() == 0) {
            account = null;
        } else {
            account = in.readDouble();
        }
        dis_type = in.readInt();
        type = in.readInt();
        scope_type = in.readInt();
        threshold = in.readInt();
        valid_type = in.readInt();
        valid_day = in.readInt();
        valid_start = in.readString();
        valid_end = in.readString();
        grant_at = in.readString();
        received = in.readInt();
        used = in.readInt();
        expire_at = in.readString();
        course_id = in.readString();
        discount = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances, including list elements inside
     * CourseInfoBean. newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<CourseCouponData> CREATOR = new Creator<CourseCouponData>() {
        @Override
        public CourseCouponData createFromParcel(Parcel in) {
            return new CourseCouponData(in);
        }

        @Override
        public CourseCouponData[] newArray(int size) {
            return new CourseCouponData[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getAccount() {
        return account;
    }

    public void setAccount(Double account) {
        this.account = account;
    }

    public int getDis_type() {
        return dis_type;
    }

    public void setDis_type(int dis_type) {
        this.dis_type = dis_type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public int getValid_type() {
        return valid_type;
    }

    public void setValid_type(int valid_type) {
        this.valid_type = valid_type;
    }

    public int getValid_day() {
        return valid_day;
    }

    public void setValid_day(int valid_day) {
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

    public String getGrant_at() {
        return grant_at;
    }

    public void setGrant_at(String grant_at) {
        this.grant_at = grant_at;
    }

    public int getReceived() {
        return received;
    }

    public void setReceived(int received) {
        this.received = received;
    }

    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(name);
        // writeDouble cannot encode null, so a flag byte is written first and the constructor
        // branches on it.
        if (account == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(account);
        }
        parcel.writeInt(dis_type);
        parcel.writeInt(type);
        parcel.writeInt(scope_type);
        parcel.writeInt(threshold);
        parcel.writeInt(valid_type);
        parcel.writeInt(valid_day);
        parcel.writeString(valid_start);
        parcel.writeString(valid_end);
        parcel.writeString(grant_at);
        parcel.writeInt(received);
        parcel.writeInt(used);
        // These three strings come after the counters, and the constructor reads them last in the
        // same order.
        parcel.writeString(expire_at);
        parcel.writeString(course_id);
        parcel.writeString(discount);
    }
}
