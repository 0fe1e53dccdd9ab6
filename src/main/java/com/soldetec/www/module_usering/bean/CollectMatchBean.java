/*
 * Holds one page of collected matches and carries it through a Parcel. The page has a total, a
 * current page and a list of CollectMatchData. The two counters are written as strings before the
 * typed list and read back in the same order, with each entry rebuilt by CollectMatchData.CREATOR.
 * The empty constructor leaves all three fields null.
 */
package com.soldetec.www.module_usering.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CollectMatchBean implements Parcelable {
    private String total;
    private String current_page;
    private List<CollectMatchData> list;

    public List<CollectMatchData> getList() {
        return list;
    }

    public void setList(List<CollectMatchData> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.total);
        dest.writeString(this.current_page);
        dest.writeTypedList(this.list);
    }

    public CollectMatchBean() {
    }

    protected CollectMatchBean(Parcel in) {
        this.total = in.readString();
        this.current_page = in.readString();
        // A null list written by writeTypedList comes back as null, so getList may return null.
        this.list = in.createTypedArrayList(CollectMatchData.CREATOR);
    }

    public static final Parcelable.Creator<CollectMatchBean> CREATOR = new Parcelable.Creator<CollectMatchBean>() {
        @Override
        public CollectMatchBean createFromParcel(Parcel source) {
            return new CollectMatchBean(source);
        }

        @Override
        public CollectMatchBean[] newArray(int size) {
            return new CollectMatchBean[size];
        }
    };
}
