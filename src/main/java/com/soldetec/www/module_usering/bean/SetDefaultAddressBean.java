/*
 * Carries a single address id as a Parcelable. Build it with the empty constructor and setId, and
 * rebuild it from a parcel through CREATOR, which reads the one string that writeToParcel wrote.
 */
package com.soldetec.www.module_usering.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SetDefaultAddressBean implements Parcelable {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * id stays null until setId is called.
     */
    public SetDefaultAddressBean() {
    }

    /**
     * Reads the single string that writeToParcel writes.
     */
    protected SetDefaultAddressBean(Parcel in) {
        id = in.readString();
    }

    public static final Creator<SetDefaultAddressBean> CREATOR = new Creator<SetDefaultAddressBean>() {
        @Override
        public SetDefaultAddressBean createFromParcel(Parcel in) {
            return new SetDefaultAddressBean(in);
        }

        @Override
        public SetDefaultAddressBean[] newArray(int size) {
            return new SetDefaultAddressBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
    }
}
