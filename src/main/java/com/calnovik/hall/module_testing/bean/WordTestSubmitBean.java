/*
 * Bundles a WordTestSubmitInfo header and a list of WordTestSubmitData, in the same form as
 * WordTestItemBean. writeToParcel writes the header as a self-describing Parcelable, then the
 * typed list. The Parcel constructor reads in the same order, passing WordTestSubmitInfo's class
 * loader so readParcelable can resolve the class name stored in the parcel.
 */
package com.calnovik.hall.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WordTestSubmitBean implements Parcelable {
    private WordTestSubmitInfo info;
    private List<WordTestSubmitData> list;

    public WordTestSubmitInfo getInfo() {
        return info;
    }

    public void setInfo(WordTestSubmitInfo info) {
        this.info = info;
    }

    public List<WordTestSubmitData> getList() {
        return list;
    }

    public void setList(List<WordTestSubmitData> list) {
        this.list = list;
    }

    protected WordTestSubmitBean(Parcel in) {
        this.info = in.readParcelable(WordTestSubmitInfo.class.getClassLoader());
        // Element objects are rebuilt through WordTestSubmitData.CREATOR; a null list comes back
        // as null.
        this.list = in.createTypedArrayList(WordTestSubmitData.CREATOR);
    }

    public static final Creator<WordTestSubmitBean> CREATOR = new Creator<WordTestSubmitBean>() {
        @Override
        public WordTestSubmitBean createFromParcel(Parcel in) {
            return new WordTestSubmitBean(in);
        }

        @Override
        public WordTestSubmitBean[] newArray(int size) {
            return new WordTestSubmitBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.info, flags);
        dest.writeTypedList(this.list);
    }
}
