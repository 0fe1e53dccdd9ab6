/*
 * Carries one page of distributor results: two paging strings followed by a typed list of
 * DistributorData. Each list element is written with its own writeToParcel and rebuilt through
 * DistributorData.CREATOR, so the element layout is defined by that class.
 */
package com.calnovik.hall.module_distribution.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 分销商实体
 */
public class DistributorBean implements Parcelable {
    private String total; //总页码
    private String current_page; //当前页
    private List<DistributorData> list; //数据列表

    public List<DistributorData> getList() {
        return list;
    }

    public void setList(List<DistributorData> list) {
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

    public DistributorBean() {
    }

    /**
     * Reads total and current_page before the list, matching the write order. A null list written
     * by writeTypedList comes back as null, not as an empty list.
     */
    protected DistributorBean(Parcel in) {
        this.total = in.readString();
        this.current_page = in.readString();
        this.list = in.createTypedArrayList(DistributorData.CREATOR);
    }

    public static final Creator<DistributorBean> CREATOR = new Creator<DistributorBean>() {
        @Override
        public DistributorBean createFromParcel(Parcel source) {
            return new DistributorBean(source);
        }

        @Override
        public DistributorBean[] newArray(int size) {
            return new DistributorBean[size];
        }
    };
}
