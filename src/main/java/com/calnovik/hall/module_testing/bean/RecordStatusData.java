/*
 * Groups RecordListData rows under a time string with do_num and right_count values, and parcels
 * the whole group. writeToParcel sends the three strings first and the nested list last. Each row
 * inside is flattened by RecordListData.writeToParcel and rebuilt by RecordListData.CREATOR, so
 * changing that class's field order changes this layout too.
 */
package com.calnovik.hall.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecordStatusData implements Parcelable {
    private String time;
    private String do_num;
    private String right_count;
    private List<RecordListData> data;

    public List<RecordListData> getData() {
        return data;
    }

    public void setData(List<RecordListData> data) {
        this.data = data;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDo_num() {
        return do_num;
    }

    public void setDo_num(String do_num) {
        this.do_num = do_num;
    }

    public String getRight_count() {
        return right_count;
    }

    public void setRight_count(String right_count) {
        this.right_count = right_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.time);
        dest.writeString(this.do_num);
        dest.writeString(this.right_count);
        // Written last so the three fixed strings sit before the variable-length list; the
        // constructor relies on this order.
        dest.writeTypedList(this.data);
    }

    /**
     * Leaves all fields null, including the list, until setters run.
     */
    public RecordStatusData() {
    }

    protected RecordStatusData(Parcel in) {
        this.time = in.readString();
        this.do_num = in.readString();
        this.right_count = in.readString();
        this.data = in.createTypedArrayList(RecordListData.CREATOR);
    }

    public static final Parcelable.Creator<RecordStatusData> CREATOR = new Parcelable.Creator<RecordStatusData>() {
        @Override
        public RecordStatusData createFromParcel(Parcel source) {
            return new RecordStatusData(source);
        }

        @Override
        public RecordStatusData[] newArray(int size) {
            return new RecordStatusData[size];
        }
    };
}
