/*
 * Carries one page of performance results: two paging strings followed by a typed list of
 * PerformanceData. Each element is written by its own writeToParcel and rebuilt through
 * PerformanceData.CREATOR, so the element layout is defined by that class.
 */
package com.calnovik.hall.module_distribution.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 业绩查询实体
 */
public class PerformanceBean implements Parcelable {
    private String total; //总页码
    private String current_page; //当前页码
    private List<PerformanceData> list; //数据列表


    public List<PerformanceData> getList() {
        return list;
    }

    public void setList(List<PerformanceData> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.total);
        dest.writeString(this.current_page);
        dest.writeTypedList(this.list);
    }

    public PerformanceBean() {
    }

    /**
     * Reads total and current_page before the list to match writeToParcel. A null list stays null
     * after the round trip instead of becoming empty.
     */
    protected PerformanceBean(Parcel in) {
        this.total = in.readString();
        this.current_page = in.readString();
        this.list = in.createTypedArrayList(PerformanceData.CREATOR);
    }

    public static final Creator<PerformanceBean> CREATOR = new Creator<PerformanceBean>() {
        @Override
        public PerformanceBean createFromParcel(Parcel source) {
            return new PerformanceBean(source);
        }

        @Override
        public PerformanceBean[] newArray(int size) {
            return new PerformanceBean[size];
        }
    };
}
