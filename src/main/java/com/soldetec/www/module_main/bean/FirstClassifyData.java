/*
 * A course's first-level classification: an id and a title, both kept as strings. It is Parcelable
 * so that CourseItemListData can embed it with writeParcelable. writeToParcel and the Parcel
 * constructor move the two strings in the same order.
 */
package com.soldetec.www.module_main.bean;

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
     * Reads classify_id and then title, matching writeToParcel. Both are strings, so a swapped
     * order would silently exchange them.
     */
    protected FirstClassifyData(Parcel in) {
        classify_id = in.readString();
        title = in.readString();
    }

    /**
     * Must keep the name CREATOR, because readParcelable in CourseItemListData finds the factory
     * by that name through the class loader.
     */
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(classify_id);
        dest.writeString(title);
    }
}
