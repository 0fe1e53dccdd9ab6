/*
 * A classification tree node that can be passed between screens as a Parcelable, with each child
 * written and read through these same methods in turn.
 */
package com.wb.baselib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 课程分类(树形):id、标题、父分类 id、图标及子分类。
 * localType 只在本地使用:0 为服务端分类,1 为"1V1"入口,2 为"全部"入口。
 */
public class IndexTopClassflyData implements Parcelable {

    private String id;
    private String title;
    private String parent_id;
    private String icon;
    private List<IndexTopClassflyData> children;
    /**
     * An int, so a node parsed from the server without this key reads 0, which is the
     * server-classification value.
     */
    private int localType;

    /**
     * Builds local entries through the setters; icon and children have no setter, so such entries
     * keep them null.
     */
    public IndexTopClassflyData() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getIcon() {
        return icon;
    }

    public List<IndexTopClassflyData> getChildren() {
        return children;
    }

    public int getLocalType() {
        return localType;
    }

    public void setLocalType(int localType) {
        this.localType = localType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, title, parent_id, icon, children, localType must match the read
        // order in the Parcel constructor field for field, or every later value is read from the
        // wrong place.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.parent_id);
        dest.writeString(this.icon);
        // A null children list is written as a marker that createTypedArrayList turns back into
        // null.
        dest.writeTypedList(this.children);
        dest.writeInt(this.localType);
    }

    protected IndexTopClassflyData(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.parent_id = in.readString();
        this.icon = in.readString();
        this.children = in.createTypedArrayList(IndexTopClassflyData.CREATOR);
        this.localType = in.readInt();
    }

    public static final Creator<IndexTopClassflyData> CREATOR = new Creator<IndexTopClassflyData>() {
        @Override
        public IndexTopClassflyData createFromParcel(Parcel source) {
            return new IndexTopClassflyData(source);
        }

        @Override
        public IndexTopClassflyData[] newArray(int size) {
            return new IndexTopClassflyData[size];
        }
    };
}
