/*
 * Wraps a list of TextBookItemData, the same element type that TextBookItemBean pages through, but
 * without page information. It parcels the list with writeTypedList and createTypedArrayList,
 * using TextBookItemData.CREATOR.
 */
package com.calnovik.hall.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WordBankInfoBean implements Parcelable {
    private List<TextBookItemData> list;

    public List<TextBookItemData> getList() {
        return list;
    }

    public void setList(List<TextBookItemData> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
    }

    public WordBankInfoBean() {
    }

    protected WordBankInfoBean(Parcel in) {
        // The element layout is whatever TextBookItemData writes, so changes there alter this
        // bean's parcel as well; a null list stays null.
        this.list = in.createTypedArrayList(TextBookItemData.CREATOR);
    }

    public static final Parcelable.Creator<WordBankInfoBean> CREATOR = new Parcelable.Creator<WordBankInfoBean>() {
        @Override
        public WordBankInfoBean createFromParcel(Parcel source) {
            return new WordBankInfoBean(source);
        }

        @Override
        public WordBankInfoBean[] newArray(int size) {
            return new WordBankInfoBean[size];
        }
    };
}
