/*
 * Wraps the list of SpecialData entries for special practice so it can be passed as one
 * Parcelable; writeToParcel and the CREATOR-driven Parcel constructor each handle only that list.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 专项练习
 */

public class SpecialBean implements Parcelable {

    private List<SpecialData> special;

    public List<SpecialData> getSpecial() {
        return special;
    }

    public void setSpecial(List<SpecialData> special) {
        this.special = special;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.special);
    }

    public SpecialBean() {
    }

    /**
     * Rebuilds the list through SpecialData.CREATOR; an empty list stays empty, and a null one
     * comes back as null.
     */
    protected SpecialBean(Parcel in) {
        this.special = in.createTypedArrayList(SpecialData.CREATOR);
    }

    public static final Creator<SpecialBean> CREATOR = new Creator<SpecialBean>() {
        @Override
        public SpecialBean createFromParcel(Parcel source) {
            return new SpecialBean(source);
        }

        @Override
        public SpecialBean[] newArray(int size) {
            return new SpecialBean[size];
        }
    };
}
