/*
 * Carries a classify id and a title, and is Parcelable. Both strings are written in a fixed order
 * that the protected Parcel constructor reads back in the same order.
 */
package com.soldetec.www.module_usering.bean;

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

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // classify_id is written first and title second; if the constructor read them in a
        // different order, the two values would swap without any error.
        dest.writeString(this.classify_id);
        dest.writeString(this.title);
    }

    /**
     * The only constructor declared here, so code in this file builds instances only from a Parcel
     * through CREATOR.
     */
    protected FirstClassifyData(Parcel in) {
        this.classify_id = in.readString();
        this.title = in.readString();
    }

    /**
     * The platform uses CREATOR to rebuild instances and arrays; it must stay public static final.
     */
    public static final Creator<FirstClassifyData> CREATOR = new Creator<FirstClassifyData>() {
        @Override
        public FirstClassifyData createFromParcel(Parcel source) {
            return new FirstClassifyData(source);
        }

        @Override
        public FirstClassifyData[] newArray(int size) {
            return new FirstClassifyData[size];
        }
    };
}
