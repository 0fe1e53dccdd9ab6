/*
 * Holds a classify_id and title pair and parcels both as strings, written and read in the same
 * order.
 */
package com.soldetec.www.moduel_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FirstClassifyData implements Parcelable {

    private String classify_id;
    private String title;

    public String getClassify_id() {
        return classify_id;
    }

    public void setClassify_id(String classify_id) {
        this.classify_id = classify_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * No public constructor is declared, so this parcel constructor is the only way to build an
     * instance in this class. classify_id must be read before title to mirror writeToParcel.
     */
    protected FirstClassifyData(Parcel in) {
        classify_id = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(classify_id);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FirstClassifyData> CREATOR = new Creator<FirstClassifyData>() {
        @Override
        public FirstClassifyData createFromParcel(Parcel in) {
            return new FirstClassifyData(in);
        }

        @Override
        public FirstClassifyData[] newArray(int size) {
            return new FirstClassifyData[size];
        }
    };

}
