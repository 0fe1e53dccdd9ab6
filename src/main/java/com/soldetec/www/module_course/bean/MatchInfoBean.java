/*
 * Holds one match record as text fields plus an int collected flag, and lets it travel between
 * Android components as a Parcelable. Values come in through the setters or through the Parcel
 * constructor, which CREATOR calls when unmarshalling. writeToParcel emits the twenty fields in a
 * fixed order, and the constructor reads them back in that same order, so the two must always be
 * edited together. Counts, prices and times are kept as plain strings and are not parsed or
 * checked in this class.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 赛事列表数据实体类
 */

public class MatchInfoBean implements Parcelable {
    /**
     * 赛事id
     */
    private String id;

    /**
     * 赛事名称
     */
    private String name;

    /**
     * 封面图片
     */
    private String image;

    /**
     * 赛事描述
     */
    private String desc;

    /**
     * 赛事时间
     */
    private String time;

    /**
     * 赛事地址
     */
    private String address;

    /**
     * 赛事价格
     */
    private String price;

    /**
     * 最大报名人数
     */
    private String max_count;

    /**
     * 赛事海报
     */
    private String propagate_img;

    /**
     * 报名截止时间
     */
    private String apply_deadline;

    /**
     * 活动状态
     */
    private String status;

    /**
     * 更新时间
     */
    private String updated_at;

    /**
     * 创建时间
     */
    private String created_at;

    /**
     * 当前报名人数
     */
    private String cur_count;

    /**
     * 签到状态
     */
    private String has_sign;

    /**
     * 订单号
     */
    private String order_number;

    /**
     * 购买时间
     */
    private String buy_time;

    /**
     * 订单id
     */
    private String order_id;

    /**
     * 是否收藏
     */
    private int is_collected;

    /**
     * 报名结束时间
     */
    private String apply_end;


    /**
     * Getters return the stored value as is, so any String field is null until a setter or the
     * Parcel constructor assigns it.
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMax_count() {
        return max_count;
    }

    public void setMax_count(String max_count) {
        this.max_count = max_count;
    }

    public String getPropagate_img() {
        return propagate_img;
    }

    public void setPropagate_img(String propagate_img) {
        this.propagate_img = propagate_img;
    }

    public String getApply_deadline() {
        return apply_deadline;
    }

    public void setApply_deadline(String apply_deadline) {
        this.apply_deadline = apply_deadline;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getCur_count() {
        return cur_count;
    }

    public void setCur_count(String cur_count) {
        this.cur_count = cur_count;
    }

    public String getHas_sign() {
        return has_sign;
    }

    public void setHas_sign(String has_sign) {
        this.has_sign = has_sign;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getBuy_time() {
        return buy_time;
    }

    public void setBuy_time(String buy_time) {
        this.buy_time = buy_time;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getIs_collected() {
        return is_collected;
    }

    public void setIs_collected(int is_collected) {
        this.is_collected = is_collected;
    }

    public String getApply_end() {
        return apply_end;
    }

    public void setApply_end(String apply_end) {
        this.apply_end = apply_end;
    }

    @Override
    public int describeContents() {
        // 0 says the parcel carries no file descriptors, which holds because only strings and one
        // int are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeString here, including one for a null value, has a matching readString at the
        // same position in the constructor; adding a field means inserting it at the same spot in
        // both methods, or every later value shifts by one.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeString(this.desc);
        dest.writeString(this.time);
        dest.writeString(this.address);
        dest.writeString(this.price);
        dest.writeString(this.max_count);
        dest.writeString(this.propagate_img);
        dest.writeString(this.apply_deadline);
        dest.writeString(this.status);
        dest.writeString(this.updated_at);
        dest.writeString(this.created_at);
        dest.writeString(this.cur_count);
        dest.writeString(this.has_sign);
        dest.writeString(this.order_number);
        dest.writeString(this.buy_time);
        dest.writeString(this.order_id);
        // is_collected is the nineteenth value and the only int, so its writeInt must stay between
        // order_id and apply_end to line up with readInt in the constructor.
        dest.writeInt(this.is_collected);
        dest.writeString(this.apply_end);
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them;
     * readString returns null where null was written, so unset fields stay null after the round
     * trip.
     */
    protected MatchInfoBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.image = in.readString();
        this.desc = in.readString();
        this.time = in.readString();
        this.address = in.readString();
        this.price = in.readString();
        this.max_count = in.readString();
        this.propagate_img = in.readString();
        this.apply_deadline = in.readString();
        this.status = in.readString();
        this.updated_at = in.readString();
        this.created_at = in.readString();
        this.cur_count = in.readString();
        this.has_sign = in.readString();
        this.order_number = in.readString();
        this.buy_time = in.readString();
        this.order_id = in.readString();
        // Reading this slot with readString instead of readInt would misalign it, and apply_end
        // after it would receive the wrong data.
        this.is_collected = in.readInt();
        this.apply_end = in.readString();
    }

    /**
     * Android looks up a public static CREATOR field by that name to unmarshal this type;
     * createFromParcel just hands the parcel to the constructor.
     */
    public static final Creator<MatchInfoBean> CREATOR = new Creator<MatchInfoBean>() {
        @Override
        public MatchInfoBean createFromParcel(Parcel source) {
            return new MatchInfoBean(source);
        }

        @Override
        public MatchInfoBean[] newArray(int size) {
            // Returns an array of the given size filled with nulls, used when a Parcel reads an
            // array of these objects.
            return new MatchInfoBean[size];
        }
    };

}
