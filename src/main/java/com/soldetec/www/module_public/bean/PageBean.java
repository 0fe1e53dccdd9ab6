/*
 * Holds one page of messages, made of a current_page string and a MessageBean list, and carries
 * that page across a Parcel.
 */
package com.soldetec.www.module_public.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PageBean implements Parcelable {

    private String current_page;
    private List<MessageBean> data;

    public String getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(String current_page) {
        this.current_page = current_page;
    }


    public List<MessageBean> getList() {
        return data;
    }

    public void setList(List<MessageBean> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes current_page first and then the list; the Parcel constructor must read them back
        // in this same order.
        dest.writeString(this.current_page);
        dest.writeList(this.data);
    }

    public PageBean() {
    }

    protected PageBean(Parcel in) {
        this.current_page = in.readString();
        // readList fills a fresh ArrayList, using MessageBean's class loader to rebuild each
        // element.
        this.data = new ArrayList<MessageBean>();
        in.readList(this.data, MessageBean.class.getClassLoader());
    }

    /**
     * Parcel code calls createFromParcel to rebuild a PageBean and newArray to make arrays of it.
     */
    public static final Parcelable.Creator<PageBean> CREATOR = new Parcelable.Creator<PageBean>() {
        @Override
        public PageBean createFromParcel(Parcel source) {
            return new PageBean(source);
        }

        @Override
        public PageBean[] newArray(int size) {
            return new PageBean[size];
        }
    };
}
