/*
 * Pairs one TextBookInfoData object with a list of LessonItemData and parcels both. writeToParcel
 * writes info as a full Parcelable, class name included, then the typed list. The Parcel
 * constructor reads them in that order and needs TextBookInfoData's class loader to find the class
 * from its stored name.
 */
package com.calnovik.hall.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TextBookInfoBean implements Parcelable {
    private TextBookInfoData info;
    private List<LessonItemData> list;

    public TextBookInfoData getInfo() {
        return info;
    }

    public void setInfo(TextBookInfoData info) {
        this.info = info;
    }

    public List<LessonItemData> getList() {
        return list;
    }

    public void setList(List<LessonItemData> list) {
        this.list = list;
    }

    protected TextBookInfoBean(Parcel in) {
        this.info = in.readParcelable(TextBookInfoData.class.getClassLoader());
        this.list = in.createTypedArrayList(LessonItemData.CREATOR);
    }

    public static final Creator<TextBookInfoBean> CREATOR = new Creator<TextBookInfoBean>() {
        @Override
        public TextBookInfoBean createFromParcel(Parcel in) {
            return new TextBookInfoBean(in);
        }

        @Override
        public TextBookInfoBean[] newArray(int size) {
            return new TextBookInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null info is written as a null marker and read back as null, so the list after it
        // still lines up.
        dest.writeParcelable(this.info, flags);
        dest.writeTypedList(this.list);
    }
}
