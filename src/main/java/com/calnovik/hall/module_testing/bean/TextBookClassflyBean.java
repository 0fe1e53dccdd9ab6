/*
 * Lets a list of TextBookClassflyData cross a Parcel as one object. writeTypedList records the
 * count followed by each element, and createTypedArrayList with TextBookClassflyData.CREATOR
 * rebuilds the list in the same order, so element order survives the trip.
 */
package com.calnovik.hall.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TextBookClassflyBean implements Parcelable {
    private List<TextBookClassflyData> list;

    public List<TextBookClassflyData> getList() {
        return list;
    }

    public void setList(List<TextBookClassflyData> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as length -1 and comes back null, while an empty list comes back
        // empty.
        dest.writeTypedList(this.list);
    }

    public TextBookClassflyBean() {
    }

    protected TextBookClassflyBean(Parcel in) {
        this.list = in.createTypedArrayList(TextBookClassflyData.CREATOR);
    }

    public static final Parcelable.Creator<TextBookClassflyBean> CREATOR = new Parcelable.Creator<TextBookClassflyBean>() {
        @Override
        public TextBookClassflyBean createFromParcel(Parcel source) {
            return new TextBookClassflyBean(source);
        }

        @Override
        public TextBookClassflyBean[] newArray(int size) {
            return new TextBookClassflyBean[size];
        }
    };
}
