/*
 * Carries no data at all. writeToParcel writes nothing and the parcel constructor reads nothing,
 * so a round trip through a parcel yields a fresh empty instance.
 */
package com.calnovik.hall.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 词库分类(只在 TextBookClassflyBean 里出现)。
 */
public class TextBookClassflyData implements Parcelable {

    public TextBookClassflyData() {
    }

    /**
     * Reads nothing, matching writeToParcel; any field added later has to be written and read in
     * both places in the same order.
     */
    protected TextBookClassflyData(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<TextBookClassflyData> CREATOR = new Creator<TextBookClassflyData>() {
        @Override
        public TextBookClassflyData createFromParcel(Parcel in) {
            return new TextBookClassflyData(in);
        }

        @Override
        public TextBookClassflyData[] newArray(int size) {
            return new TextBookClassflyData[size];
        }
    };
}
