/*
 * Holds one page of TextBookItemData with its current_page value kept as a String, and parcels
 * both. The page string goes first and the typed list second, in both writeToParcel and the Parcel
 * constructor. WordBankInfoBean reuses the same element type and CREATOR.
 */
package com.calnovik.hall.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TextBookItemBean implements Parcelable {
    /**
     * Kept as text, unlike PracticeBean's Integer page, so callers parse it before using it as a
     * number.
     */
    private String current_page;
    private List<TextBookItemData> data;

    public TextBookItemBean() {
    }

    public String getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(String current_page) {
        this.current_page = current_page;
    }

    public List<TextBookItemData> getData() {
        return data;
    }

    public void setData(List<TextBookItemData> data) {
        this.data = data;
    }

    protected TextBookItemBean(Parcel in) {
        this.current_page = in.readString();
        this.data = in.createTypedArrayList(TextBookItemData.CREATOR);
    }

    public static final Creator<TextBookItemBean> CREATOR = new Creator<TextBookItemBean>() {
        @Override
        public TextBookItemBean createFromParcel(Parcel in) {
            return new TextBookItemBean(in);
        }

        @Override
        public TextBookItemBean[] newArray(int size) {
            return new TextBookItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.current_page);
        dest.writeTypedList(this.data);
    }
}
