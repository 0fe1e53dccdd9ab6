/*
 * Pairs an update time with a point value, keeps both as Strings exactly as they were received,
 * and parcels them in that order.
 */
package com.calnovik.hall.module_count.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MkCountRecordBean implements Parcelable {

    /**
     * updated_at : 2015-01-01 00:00:00
     * point : 10
     */

    private String updated_at;
    /**
     * point is text here, while MkCountInfoBean keeps its point as an int, so comparing the two
     * needs parsing first.
     */
    private String point;

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // updated_at is written first and read first. Swapping the order on either side would swap
        // the two values when the bean is restored.
        dest.writeString(this.updated_at);
        dest.writeString(this.point);
    }

    public MkCountRecordBean() {
    }

    protected MkCountRecordBean(Parcel in) {
        this.updated_at = in.readString();
        this.point = in.readString();
    }

    public static final Creator<MkCountRecordBean> CREATOR = new Creator<MkCountRecordBean>() {
        @Override
        public MkCountRecordBean createFromParcel(Parcel source) {
            return new MkCountRecordBean(source);
        }

        @Override
        public MkCountRecordBean[] newArray(int size) {
            return new MkCountRecordBean[size];
        }
    };
}
