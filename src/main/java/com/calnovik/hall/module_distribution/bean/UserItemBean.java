/*
 * Holds one page of user items as total and current_page strings plus a list of UserItemData,
 * parceled in that order, with the list written by writeTypedList and rebuilt through
 * UserItemData.CREATOR.
 */
package com.calnovik.hall.module_distribution.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserItemBean implements Parcelable {
    /**
     * total and current_page have no accessors in this class; in the code here they are set only
     * by the Parcel constructor.
     */
    private String total;
    private String current_page;
    private List<UserItemData> list;

    public List<UserItemData> getList() {
        return list;
    }

    public void setList(List<UserItemData> list) {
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

    public UserItemBean() {

    }

    protected UserItemBean(Parcel in) {
        this.total = in.readString();
        this.current_page = in.readString();
        // The list is read last because it was written last; a null list comes back as null.
        this.list = in.createTypedArrayList(UserItemData.CREATOR);
    }

    public static final Parcelable.Creator<UserItemBean> CREATOR = new Parcelable.Creator<UserItemBean>() {
        @Override
        public UserItemBean createFromParcel(Parcel source) {
            return new UserItemBean(source);
        }

        @Override
        public UserItemBean[] newArray(int size) {
            return new UserItemBean[size];
        }
    };
}
