/*
 * Wraps a list of CommuntityNewsData entries and carries it through an Android Parcel as a typed
 * list.
 */
package com.calnovik.hall.common_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommunityNewsBean implements Parcelable {

    private List<CommuntityNewsData> list;


    public List<CommuntityNewsData> getList() {
        return list;
    }

    public void setList(List<CommuntityNewsData> list) {
        this.list = list;
    }

    public CommunityNewsBean() {
    }

    /**
     * Rebuilds each element through CommuntityNewsData.CREATOR; a list written as null comes back
     * null.
     */
    protected CommunityNewsBean(Parcel in) {
        this.list = in.createTypedArrayList(CommuntityNewsData.CREATOR);
    }

    /**
     * Lets Android rebuild CommunityNewsBean instances and arrays from a Parcel.
     */
    public static final Creator<CommunityNewsBean> CREATOR = new Creator<CommunityNewsBean>() {
        @Override
        public CommunityNewsBean createFromParcel(Parcel source) {
            return new CommunityNewsBean(source);
        }

        @Override
        public CommunityNewsBean[] newArray(int size) {
            return new CommunityNewsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the list, as a count followed by each element, which is the single value the
     * Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
    }
}
