/*
 * Holds one withdrawal record as thirty-eight string fields and makes it Parcelable so a list of
 * them can travel inside WithdrawalItemBean. Only the first thirteen fields, from id to
 * reality_price, have getters and setters; the rest have no accessor here, and in this code they
 * are set only when the Parcel constructor reads them back. writeToParcel and the Parcel
 * constructor walk all thirty-eight fields in the same declared order, and CREATOR rebuilds
 * instances from that sequence.
 */
package com.calnovik.hall.module_distribution.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WithdrawalItemData implements Parcelable {
    /**
     * No field has an initializer, so any value not supplied stays null and each getter may return
     * null.
     */
    private String id;

    private String withdraw_num;

    /**
     * withdraw_price, charge_price and reality_price are kept as text; nothing here parses or
     * relates them, so callers that need numbers must convert them.
     */
    private String withdraw_price;

    private String distributor_id;

    private String card_id;

    private String created_at;

    private String audit_at;

    private String audit_user_id;

    private String cause;

    /**
     * states here and status further down are separate fields, carried in the tenth and
     * twenty-second parcel slots.
     */
    private String states;

    private String way;

    private String charge_price;

    private String reality_price;

    /**
     * From user_name onward this class has no getters or setters, yet these fields still take
     * parcel slots fourteen to thirty-eight.
     */
    private String user_name;

    private String real_name;

    private String user_nickname;

    private String user_pass;

    private String user_email;

    private String id_card;

    private String remember_token;

    private String mobile;

    private String status;

    private String sex;

    private String last_login_ip;

    private String last_login_time;

    private String birthday;

    private String signature;

    private String city;

    private String avatar;

    private String updated_at;

    private String is_buy;

    private String wx_openid;

    private String qq_openid;

    private String integral;

    private String dis_id;

    private String province_id;

    private String grade_id;

    private String city_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWithdraw_num() {
        return withdraw_num;
    }

    public void setWithdraw_num(String withdraw_num) {
        this.withdraw_num = withdraw_num;
    }

    public String getWithdraw_price() {
        return withdraw_price;
    }

    public void setWithdraw_price(String withdraw_price) {
        this.withdraw_price = withdraw_price;
    }

    public String getDistributor_id() {
        return distributor_id;
    }

    public void setDistributor_id(String distributor_id) {
        this.distributor_id = distributor_id;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getAudit_at() {
        return audit_at;
    }

    public void setAudit_at(String audit_at) {
        this.audit_at = audit_at;
    }

    public String getAudit_user_id() {
        return audit_user_id;
    }

    public void setAudit_user_id(String audit_user_id) {
        this.audit_user_id = audit_user_id;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public String getStates() {
        return states;
    }

    public void setStates(String states) {
        this.states = states;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public String getCharge_price() {
        return charge_price;
    }

    public void setCharge_price(String charge_price) {
        this.charge_price = charge_price;
    }

    public String getReality_price() {
        return reality_price;
    }

    public void setReality_price(String reality_price) {
        this.reality_price = reality_price;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each field is written as one string in declaration order; writeString accepts null, so
        // an unset value round-trips as null.
        dest.writeString(this.id);
        dest.writeString(this.withdraw_num);
        dest.writeString(this.withdraw_price);
        dest.writeString(this.distributor_id);
        dest.writeString(this.card_id);
        dest.writeString(this.created_at);
        dest.writeString(this.audit_at);
        dest.writeString(this.audit_user_id);
        dest.writeString(this.cause);
        dest.writeString(this.states);
        dest.writeString(this.way);
        dest.writeString(this.charge_price);
        dest.writeString(this.reality_price);
        // The account fields follow the thirteen withdrawal fields. Removing or reordering one
        // write without doing the same in the Parcel constructor shifts every later read: dropping
        // the user_name write alone would put real_name's value into user_name and leave city_id
        // without its own value.
        dest.writeString(this.user_name);
        dest.writeString(this.real_name);
        dest.writeString(this.user_nickname);
        dest.writeString(this.user_pass);
        dest.writeString(this.user_email);
        dest.writeString(this.id_card);
        dest.writeString(this.remember_token);
        dest.writeString(this.mobile);
        dest.writeString(this.status);
        dest.writeString(this.sex);
        dest.writeString(this.last_login_ip);
        dest.writeString(this.last_login_time);
        dest.writeString(this.birthday);
        dest.writeString(this.signature);
        dest.writeString(this.city);
        dest.writeString(this.avatar);
        dest.writeString(this.updated_at);
        dest.writeString(this.is_buy);
        dest.writeString(this.wx_openid);
        dest.writeString(this.qq_openid);
        dest.writeString(this.integral);
        dest.writeString(this.dis_id);
        dest.writeString(this.province_id);
        dest.writeString(this.grade_id);
        dest.writeString(this.city_id);
    }

    public WithdrawalItemData() {
    }

    protected WithdrawalItemData(Parcel in) {
        // Reads back exactly thirty-eight strings in the order writeToParcel wrote them;
        // CREATOR.createFromParcel calls this constructor.
        this.id = in.readString();
        this.withdraw_num = in.readString();
        this.withdraw_price = in.readString();
        this.distributor_id = in.readString();
        this.card_id = in.readString();
        this.created_at = in.readString();
        this.audit_at = in.readString();
        this.audit_user_id = in.readString();
        this.cause = in.readString();
        this.states = in.readString();
        this.way = in.readString();
        this.charge_price = in.readString();
        this.reality_price = in.readString();
        this.user_name = in.readString();
        this.real_name = in.readString();
        this.user_nickname = in.readString();
        this.user_pass = in.readString();
        this.user_email = in.readString();
        this.id_card = in.readString();
        this.remember_token = in.readString();
        this.mobile = in.readString();
        this.status = in.readString();
        this.sex = in.readString();
        this.last_login_ip = in.readString();
        this.last_login_time = in.readString();
        this.birthday = in.readString();
        this.signature = in.readString();
        this.city = in.readString();
        this.avatar = in.readString();
        this.updated_at = in.readString();
        this.is_buy = in.readString();
        this.wx_openid = in.readString();
        this.qq_openid = in.readString();
        this.integral = in.readString();
        this.dis_id = in.readString();
        this.province_id = in.readString();
        this.grade_id = in.readString();
        this.city_id = in.readString();
    }

    /**
     * WithdrawalItemBean passes this CREATOR to createTypedArrayList to rebuild its list, and
     * Android looks it up by this exact name when a WithdrawalItemData is read as a plain
     * Parcelable; newArray returns an array whose elements are all null.
     */
    public static final Creator<WithdrawalItemData> CREATOR = new Creator<WithdrawalItemData>() {
        @Override
        public WithdrawalItemData createFromParcel(Parcel source) {
            return new WithdrawalItemData(source);
        }

        @Override
        public WithdrawalItemData[] newArray(int size) {
            return new WithdrawalItemData[size];
        }
    };
}
