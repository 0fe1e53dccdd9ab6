/*
 * Holds one displayable option, a name and its text, which QuestionBean.configOptions builds from
 * parsed option JSON. It is Parcelable: writeToParcel writes the name and then the text, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order, so the two must
 * change together.
 */
package com.calnovik.hall.common_dotest.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserOptionBean implements Parcelable{
    private String optionName;
    private String optionContext;

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getOptionContext() {
        return optionContext;
    }

    public void setOptionContext(String optionContext) {
        this.optionContext = optionContext;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.optionName);
        parcel.writeString(this.optionContext);
    }

    /**
     * Either string comes back null if it was null when written.
     */
    protected UserOptionBean(Parcel in) {
        this.optionName = in.readString();
        this.optionContext = in.readString();
    }

    public UserOptionBean() {

    }

    public static final Creator<UserOptionBean> CREATOR = new Creator<UserOptionBean>() {
        @Override
        public UserOptionBean createFromParcel(Parcel in) {
            return new UserOptionBean(in);
        }

        @Override
        public UserOptionBean[] newArray(int size) {
            return new UserOptionBean[size];
        }
    };
}
