/*
 * Holds three region strings, levels one to three, and moves them through an Android Parcel.
 * writeToParcel writes lv1, lv2 and lv3 in that order, and the Parcel constructor reads them back
 * in the same order, so the two must change together. CREATOR is what the platform calls to
 * rebuild instances and arrays. No no-argument constructor is declared, so instances are built
 * from a Parcel.
 */
package com.soldetec.www.module_usering.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressIdBean implements Parcelable {
    private String region_lv1;
    private String region_lv2;
    private String region_lv3;

    public String getRegion_lv1() {
        return region_lv1;
    }

    public void setRegion_lv1(String region_lv1) {
        this.region_lv1 = region_lv1;
    }

    public String getRegion_lv2() {
        return region_lv2;
    }

    public void setRegion_lv2(String region_lv2) {
        this.region_lv2 = region_lv2;
    }

    public String getRegion_lv3() {
        return region_lv3;
    }

    public void setRegion_lv3(String region_lv3) {
        this.region_lv3 = region_lv3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.region_lv1);
        dest.writeString(this.region_lv2);
        dest.writeString(this.region_lv3);
    }

    /**
     * The read order must mirror writeToParcel exactly. Swapping two reads would silently move
     * values between fields without any error.
     */
    protected AddressIdBean(Parcel in) {
        this.region_lv1 = in.readString();
        this.region_lv2 = in.readString();
        this.region_lv3 = in.readString();
    }

    public static final Parcelable.Creator<AddressIdBean> CREATOR = new Parcelable.Creator<AddressIdBean>() {
        @Override
        public AddressIdBean createFromParcel(Parcel source) {
            return new AddressIdBean(source);
        }

        @Override
        public AddressIdBean[] newArray(int size) {
            return new AddressIdBean[size];
        }
    };
}
