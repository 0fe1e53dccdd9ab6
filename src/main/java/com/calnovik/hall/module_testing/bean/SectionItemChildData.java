/*
 * Holds one sub-chapter in chapter practice: id, name, progress and accuracy strings, plus an
 * optional list of further sub-chapters of this same type. Because the child list is written with
 * writeTypedList and read back with this class's own CREATOR, parcelling one instance carries its
 * whole subtree with it.
 */
package com.calnovik.hall.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 章节练习的下级章节,可再有下级。
 */
public class SectionItemChildData implements Parcelable {
    private String id;
    private String name;
    /**
     * schedule and accuracy stay as the raw strings; nothing here parses them as numbers.
     */
    private String schedule;
    private String accuracy;
    private List<SectionItemChildData> child;

    public SectionItemChildData() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSchedule() {
        return schedule;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public List<SectionItemChildData> getChild() {
        return child;
    }

    protected SectionItemChildData(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.schedule = in.readString();
        this.accuracy = in.readString();
        // The recursion happens here: each nested child is rebuilt by this same CREATOR, so any
        // depth round-trips. A null list that was written comes back as null.
        this.child = in.createTypedArrayList(SectionItemChildData.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.schedule);
        dest.writeString(this.accuracy);
        // Written last, to match the constructor, which reads the child list after the four
        // strings.
        dest.writeTypedList(this.child);
    }

    public static final Creator<SectionItemChildData> CREATOR = new Creator<SectionItemChildData>() {
        @Override
        public SectionItemChildData createFromParcel(Parcel in) {
            return new SectionItemChildData(in);
        }

        @Override
        public SectionItemChildData[] newArray(int size) {
            return new SectionItemChildData[size];
        }
    };
}
