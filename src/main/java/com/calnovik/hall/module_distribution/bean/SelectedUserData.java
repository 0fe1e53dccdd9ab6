/*
 * Carries one selected user's user_id, user_name, upper_limit and smoking_proportional as strings,
 * with accessors and Parcelable support so it can travel inside SelectedUserBean's list or on its
 * own.
 */
package com.calnovik.hall.module_distribution.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectedUserData implements Parcelable {
    /**
     * These defaults apply only to instances made with the no-arg constructor: user_id and
     * user_name start empty, and upper_limit and smoking_proportional start as the text "0", so
     * getters on a fresh object return non-null strings.
     */
    private String user_id="";
    private String user_name="";
    private String upper_limit="0";
    private String smoking_proportional="0";

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUpper_limit() {
        return upper_limit;
    }

    public void setUpper_limit(String upper_limit) {
        this.upper_limit = upper_limit;
    }

    public String getSmoking_proportional() {
        return smoking_proportional;
    }

    public void setSmoking_proportional(String smoking_proportional) {
        this.smoking_proportional = smoking_proportional;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the reads in the Parcel constructor, one string in each
        // of four slots.
        dest.writeString(this.user_id);
        dest.writeString(this.user_name);
        dest.writeString(this.upper_limit);
        dest.writeString(this.smoking_proportional);
    }

    public SelectedUserData() {
    }

    protected SelectedUserData(Parcel in) {
        // Every field is overwritten from the parcel, so the declared defaults do not apply here;
        // a null stored through a setter comes back as null rather than "" or "0".
        this.user_id = in.readString();
        this.user_name = in.readString();
        this.upper_limit = in.readString();
        this.smoking_proportional = in.readString();
    }

    public static final Parcelable.Creator<SelectedUserData> CREATOR = new Parcelable.Creator<SelectedUserData>() {
        @Override
        public SelectedUserData createFromParcel(Parcel source) {
            return new SelectedUserData(source);
        }

        @Override
        public SelectedUserData[] newArray(int size) {
            return new SelectedUserData[size];
        }
    };
}
