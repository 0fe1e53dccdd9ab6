/*
 * Wraps a list of PerformanceDetailData rows for parcelling. Unlike PerformanceBean it carries no
 * paging strings, so the parcel holds only the typed list.
 */
package com.calnovik.hall.module_distribution.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 业绩查询明细
 */
public class PerformanceDetailBean implements Parcelable {
    private List<PerformanceDetailData> list; //业绩查询数据

    public List<PerformanceDetailData> getList() {
        return list;
    }

    public void setList(List<PerformanceDetailData> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
    }

    public PerformanceDetailBean() {
    }

    /**
     * Each element is rebuilt through PerformanceDetailData.CREATOR, which must read back what
     * writeTypedList wrote for that element. A null list stays null.
     */
    protected PerformanceDetailBean(Parcel in) {
        this.list = in.createTypedArrayList(PerformanceDetailData.CREATOR);
    }

    public static final Creator<PerformanceDetailBean> CREATOR = new Creator<PerformanceDetailBean>() {
        @Override
        public PerformanceDetailBean createFromParcel(Parcel source) {
            return new PerformanceDetailBean(source);
        }

        @Override
        public PerformanceDetailBean[] newArray(int size) {
            return new PerformanceDetailBean[size];
        }
    };
}
