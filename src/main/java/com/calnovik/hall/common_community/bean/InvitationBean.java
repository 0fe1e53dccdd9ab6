/*
 * Parcelable wrapper around one InvitationData value, which is nested as a Parcelable inside this
 * object's Parcel.
 */
package com.calnovik.hall.common_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InvitationBean implements Parcelable {

    private InvitationData info;

    public InvitationData getInfo() {
        return info;
    }

    public void setInfo(InvitationData info) {
        this.info = info;
    }

    /**
     * writeParcelable stores the value's class name ahead of its contents, so a null info is
     * written as a null entry and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.info, flags);
    }

    public InvitationBean() {
    }

    /**
     * Passing InvitationData's class loader lets readParcelable resolve the class name stored in
     * the Parcel.
     */
    protected InvitationBean(Parcel in) {
        this.info = in.readParcelable(InvitationData.class.getClassLoader());
    }

    public static final Parcelable.Creator<InvitationBean> CREATOR = new Parcelable.Creator<InvitationBean>() {
        @Override
        public InvitationBean createFromParcel(Parcel source) {
            return new InvitationBean(source);
        }

        @Override
        public InvitationBean[] newArray(int size) {
            return new InvitationBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
