/*
 * Holds one bank card's id, bank name, card number, holder name and identity number as strings,
 * and carries them through a Parcel in a fixed order.
 */
package com.calnovik.hall.module_distribution.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 银行卡列表中的一张卡
 */
public class CardItemData implements Parcelable {

    private String id;
    private String bank_name; //银行名称
    private String card_num_two; //卡号
    private String user_name; //持卡人姓名
    private String identity_card; //身份证号

    public String getId() {
        return id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getCard_num_two() {
        return card_num_two;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getIdentity_card() {
        return identity_card;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The five strings are written in declaration order; the Parcel constructor must read them
        // in this same order, or the values land in the wrong fields.
        dest.writeString(this.id);
        dest.writeString(this.bank_name);
        dest.writeString(this.card_num_two);
        dest.writeString(this.user_name);
        dest.writeString(this.identity_card);
    }

    /**
     * The only constructor in the class takes a Parcel; a field written as null reads back as
     * null.
     */
    protected CardItemData(Parcel in) {
        this.id = in.readString();
        this.bank_name = in.readString();
        this.card_num_two = in.readString();
        this.user_name = in.readString();
        this.identity_card = in.readString();
    }

    /**
     * Lets Android rebuild cards, and arrays of them, when they are passed in an Intent or Bundle.
     */
    public static final Creator<CardItemData> CREATOR = new Creator<CardItemData>() {
        @Override
        public CardItemData createFromParcel(Parcel source) {
            return new CardItemData(source);
        }

        @Override
        public CardItemData[] newArray(int size) {
            return new CardItemData[size];
        }
    };
}
