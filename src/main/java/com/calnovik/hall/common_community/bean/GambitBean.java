/*
 * Wraps one list of GambitData items so that it can be written to and rebuilt from an Android
 * Parcel.
 */
package com.calnovik.hall.common_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GambitBean implements Parcelable {

    private List<GambitData> gambit_list;

    public List<GambitData> getGambit_list() {
        return gambit_list;
    }

    public void setGambit_list(List<GambitData> gambit_list) {
        this.gambit_list = gambit_list;
    }


    /**
     * writeList records the element count and then writes each element as a generic value, and the
     * Parcel constructor reads that same layout back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.gambit_list);
    }

    public GambitBean() {
    }

    /**
     * Always starts from a fresh ArrayList, so the field is never null after reading; a list that
     * was null when written comes back as an empty list.
     */
    protected GambitBean(Parcel in) {
        this.gambit_list = new ArrayList<GambitData>();
        in.readList(this.gambit_list, GambitData.class.getClassLoader());
    }

    public static final Parcelable.Creator<GambitBean> CREATOR = new Parcelable.Creator<GambitBean>() {
        @Override
        public GambitBean createFromParcel(Parcel source) {
            return new GambitBean(source);
        }

        @Override
        public GambitBean[] newArray(int size) {
            return new GambitBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
