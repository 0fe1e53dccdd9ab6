/*
 * Carries the id string that bindBankCard and updateBankCard return, and parcels that single field
 * by writing and reading it in the same order.
 */
package com.calnovik.hall.module_distribution.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BindBankCardBean implements Parcelable {

    /**
     * id is a String, so an absent value stays null instead of defaulting to 0 as an int field
     * would.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
    }

    public BindBankCardBean() {
    }

    protected BindBankCardBean(Parcel in) {
        this.id = in.readString();
    }

    public static final Creator<BindBankCardBean> CREATOR = new Creator<BindBankCardBean>() {
        @Override
        public BindBankCardBean createFromParcel(Parcel source) {
            return new BindBankCardBean(source);
        }

        @Override
        public BindBankCardBean[] newArray(int size) {
            return new BindBankCardBean[size];
        }
    };
}
