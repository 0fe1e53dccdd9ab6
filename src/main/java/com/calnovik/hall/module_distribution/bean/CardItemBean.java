/*
 * Wraps the list of CardItemData entries returned by getBankCardList and parcels it as a typed
 * list, handing each element to CardItemData's own writeToParcel and CREATOR.
 */
package com.calnovik.hall.module_distribution.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CardItemBean implements Parcelable {

    private List<CardItemData> list;

    public List<CardItemData> getList() {
        return list;
    }

    public void setList(List<CardItemData> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the element count and then each element; a null list is written as
        // -1 and createTypedArrayList reads it back as null, so null and empty stay distinct.
        dest.writeTypedList(this.list);
    }

    public CardItemBean() {
    }

    protected CardItemBean(Parcel in) {
        this.list = in.createTypedArrayList(CardItemData.CREATOR);
    }

    public static final Creator<CardItemBean> CREATOR = new Creator<CardItemBean>() {
        @Override
        public CardItemBean createFromParcel(Parcel source) {
            return new CardItemBean(source);
        }

        @Override
        public CardItemBean[] newArray(int size) {
            return new CardItemBean[size];
        }
    };
}
