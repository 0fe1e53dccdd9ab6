/*
 * Describes one distributor as plain strings, including its parent link, ratio, limit, review
 * state and phone number, and moves it through a Parcel. Instances are filled by setters after the
 * no-argument constructor, or restored by the protected Parcel constructor via CREATOR.
 * writeToParcel and that constructor share an 11-string positional layout that must stay in step.
 * DistributorBean relies on that layout when parcelling its list.
 */
package com.calnovik.hall.module_distribution.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分销商实体
 */
public class DistributorData implements Parcelable {
    private String id; //分销商id
    private String grade; //分销商等级
    private String distributor_name; //姓名
    private String distributor_id; //分销商用户的id
    private String parent_id; //上级id
    private String smoking_proportional; //分销比例
    private String parent_name; //上级分销商
    /**
     * Stored as text with no numeric check, and nothing in this class compares
     * smoking_proportional against it.
     */
    private String upper_limit; //上限
    private String created_at; //创建时间
    /**
     * Kept as the raw code text; nothing here checks that it is one of the four listed values.
     */
    private String states; //0 待审核,1审核中 ,2通过，3 驳回
    private String mobile; //手机号

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getDistributor_name() {
        return distributor_name;
    }

    public void setDistributor_name(String distributor_name) {
        this.distributor_name = distributor_name;
    }

    public String getDistributor_id() {
        return distributor_id;
    }

    public void setDistributor_id(String distributor_id) {
        this.distributor_id = distributor_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getSmoking_proportional() {
        return smoking_proportional;
    }

    public void setSmoking_proportional(String smoking_proportional) {
        this.smoking_proportional = smoking_proportional;
    }

    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public String getUpper_limit() {
        return upper_limit;
    }

    public void setUpper_limit(String upper_limit) {
        this.upper_limit = upper_limit;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getStates() {
        return states;
    }

    public void setStates(String states) {
        this.states = states;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 11 strings in declaration order and ignores flags. The Parcel constructor reads
     * them back by position. Swapping only the distributor_id and parent_id writes here would make
     * every read-back object return its parent id from getDistributor_id.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.grade);
        dest.writeString(this.distributor_name);
        dest.writeString(this.distributor_id);
        dest.writeString(this.parent_id);
        dest.writeString(this.smoking_proportional);
        dest.writeString(this.parent_name);
        dest.writeString(this.upper_limit);
        dest.writeString(this.created_at);
        dest.writeString(this.states);
        dest.writeString(this.mobile);
    }

    public DistributorData() {
    }

    /**
     * Consumes the strings in the order writeToParcel produced them; null fields come back as
     * null.
     */
    protected DistributorData(Parcel in) {
        this.id = in.readString();
        this.grade = in.readString();
        this.distributor_name = in.readString();
        this.distributor_id = in.readString();
        this.parent_id = in.readString();
        this.smoking_proportional = in.readString();
        this.parent_name = in.readString();
        this.upper_limit = in.readString();
        this.created_at = in.readString();
        this.states = in.readString();
        this.mobile = in.readString();
    }

    /**
     * Used both for direct unparcelling and by DistributorBean's createTypedArrayList to rebuild
     * each list element.
     */
    public static final Creator<DistributorData> CREATOR = new Creator<DistributorData>() {
        @Override
        public DistributorData createFromParcel(Parcel source) {
            return new DistributorData(source);
        }

        @Override
        public DistributorData[] newArray(int size) {
            return new DistributorData[size];
        }
    };
}
