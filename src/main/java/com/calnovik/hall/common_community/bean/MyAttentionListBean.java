/*
 * Parcelable page of MyAttentionListDataBean entries with a string flag, is_all, alongside it. The
 * flag is written first and the typed list second, and the Parcel constructor reads them in that
 * order using the element type's CREATOR.
 */
package com.calnovik.hall.common_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyAttentionListBean implements Parcelable {

    /**
     * A flag kept as a string; this class gives its values no meaning.
     */
    private String is_all;
    private List<MyAttentionListDataBean> list;

    public String getIs_all() {
        return is_all;
    }

    public void setIs_all(String is_all) {
        this.is_all = is_all;
    }


    public List<MyAttentionListDataBean> getList() {
        return list;
    }

    public void setList(List<MyAttentionListDataBean> list) {
        this.list = list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.is_all);
        dest.writeTypedList(this.list);
    }

    public MyAttentionListBean() {
    }

    /**
     * An is_all or list that was null when written is read back as null, so callers should check
     * both.
     */
    protected MyAttentionListBean(Parcel in) {
        this.is_all = in.readString();
        this.list = in.createTypedArrayList(MyAttentionListDataBean.CREATOR);
    }

    public static final Parcelable.Creator<MyAttentionListBean> CREATOR = new Parcelable.Creator<MyAttentionListBean>() {
        @Override
        public MyAttentionListBean createFromParcel(Parcel source) {
            return new MyAttentionListBean(source);
        }

        @Override
        public MyAttentionListBean[] newArray(int size) {
            return new MyAttentionListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
