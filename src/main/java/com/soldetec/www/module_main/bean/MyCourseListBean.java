/*
 * Holds one page of MyCourseData items with total, limit and current_page counts, and parcels
 * them. Each nullable Integer is written as a presence byte, followed by the int only when
 * present. The Parcel constructor reads the same three flags in the same order, then rebuilds the
 * list through MyCourseData's CREATOR.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyCourseListBean implements Parcelable {
    private Integer total;
    private Integer limit;
    private Integer current_page;
    private List<MyCourseData> data;

    public List<MyCourseData> getData() {return data;}
    /**
     * These getters return 0 when limit or total is null, instead of throwing on unboxing;
     * current_page has no getter.
     */
    public int getLimit() {return limit == null ? 0 : limit;}
    public int getTotal() {return total == null ? 0 : total;}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, total = null writes only byte 0, while total = 20 writes byte 1 and then
        // int 20. The reader checks the byte before deciding whether an int follows.
        if (total == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(total);
        }
        if (limit == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(limit);
        }
        if (current_page == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(current_page);
        }
        dest.writeTypedList(data);
    }

    protected MyCourseListBean(Parcel in) {
        if (in.readByte() == 0) {
            total = null;
        } else {
            total = in.readInt();
        }
        if (in.readByte() == 0) {
            limit = null;
        } else {
            limit = in.readInt();
        }
        if (in.readByte() == 0) {
            current_page = null;
        } else {
            current_page = in.readInt();
        }
        data = in.createTypedArrayList(MyCourseData.CREATOR);
    }

    public static final Creator<MyCourseListBean> CREATOR = new Creator<MyCourseListBean>() {
        @Override
        public MyCourseListBean createFromParcel(Parcel in) {
            return new MyCourseListBean(in);
        }

        @Override
        public MyCourseListBean[] newArray(int size) {
            return new MyCourseListBean[size];
        }
    };
}
