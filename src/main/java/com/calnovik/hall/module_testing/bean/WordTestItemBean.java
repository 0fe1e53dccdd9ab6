/*
 * Bundles a WordTestInfo header with the list of WordTestItemData for that test and parcels both.
 * The header is written with writeParcelable, which stores its class name, and the list with
 * writeTypedList. The Parcel constructor reverses the steps in the same order, loading
 * WordTestInfo through its class loader.
 */
package com.calnovik.hall.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WordTestItemBean implements Parcelable {
    private WordTestInfo info;
    private List<WordTestItemData> list;

    public WordTestInfo getInfo() {
        return info;
    }

    public void setInfo(WordTestInfo info) {
        this.info = info;
    }

    public List<WordTestItemData> getList() {
        return list;
    }

    public void setList(List<WordTestItemData> list) {
        this.list = list;
    }

    protected WordTestItemBean(Parcel in) {
        this.info = in.readParcelable(WordTestInfo.class.getClassLoader());
        this.list = in.createTypedArrayList(WordTestItemData.CREATOR);
    }

    public static final Creator<WordTestItemBean> CREATOR = new Creator<WordTestItemBean>() {
        @Override
        public WordTestItemBean createFromParcel(Parcel in) {
            return new WordTestItemBean(in);
        }

        @Override
        public WordTestItemBean[] newArray(int size) {
            return new WordTestItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null info writes only a null marker, which keeps the following list readable.
        dest.writeParcelable(this.info, flags);
        dest.writeTypedList(this.list);
    }
}
