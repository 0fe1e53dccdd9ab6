/*
 * Wraps a list of SelectedUserData so a whole selection travels as one Parcelable. writeToParcel
 * stores the list with writeTypedList, so each element is written by its own writeToParcel, and
 * the Parcel constructor rebuilds it through SelectedUserData.CREATOR.
 */
package com.calnovik.hall.module_distribution.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SelectedUserBean implements Parcelable {
    private List<SelectedUserData> list;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a length of -1 and comes back as null, not as an empty list.
        dest.writeTypedList(this.list);
    }

    public List<SelectedUserData> getList() {
        return list;
    }

    public void setList(List<SelectedUserData> list) {
        this.list = list;
    }

    public SelectedUserBean() {
    }

    protected SelectedUserBean(Parcel in) {
        this.list = in.createTypedArrayList(SelectedUserData.CREATOR);
    }

    public static final Parcelable.Creator<SelectedUserBean> CREATOR = new Parcelable.Creator<SelectedUserBean>() {
        @Override
        public SelectedUserBean createFromParcel(Parcel source) {
            return new SelectedUserBean(source);
        }

        @Override
        public SelectedUserBean[] newArray(int size) {
            return new SelectedUserBean[size];
        }
    };
}
