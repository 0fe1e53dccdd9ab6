/*
 * Describes one area by its id, area_name and area_code, all strings, and moves it through a
 * Parcel. The fields are written in the order id, name, code and read back in that order, so the
 * two sides must change together. The public empty constructor leaves every field null for the
 * setters to fill.
 */
package com.soldetec.www.module_usering.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CityListBean implements Parcelable{
    private String id;
    private String area_name;
    private String area_code;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.area_name);
        dest.writeString(this.area_code);
    }

    public CityListBean() {
    }

    /**
     * The read order mirrors writeToParcel. Reading area_code before area_name would swap the two
     * values without any error.
     */
    protected CityListBean(Parcel in) {
        this.id = in.readString();
        this.area_name = in.readString();
        this.area_code = in.readString();
    }

    public static final Parcelable.Creator<CityListBean> CREATOR = new Parcelable.Creator<CityListBean>() {
        @Override
        public CityListBean createFromParcel(Parcel source) {
            return new CityListBean(source);
        }

        @Override
        public CityListBean[] newArray(int size) {
            return new CityListBean[size];
        }
    };
}
