/*
 * One teacher entry (id, avatar, name, type and degree, all Strings) made parcelable so lists of
 * teachers can be passed between components. writeToParcel and the Parcel constructor handle the
 * five strings in the same fixed order, and that order is the wire format.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TeacherListData implements Parcelable {
    private String teacher_id;
    private String avatar;
    /**
     * Stored as teacher_name but read and written through getName and setName.
     */
    private String teacher_name;
    private String type;
    private String teacher_degree;

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return teacher_name;
    }

    public void setName(String name) {
        this.teacher_name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTeacher_degree() {
        return teacher_degree;
    }

    public void setTeacher_degree(String teacher_degree) {
        this.teacher_degree = teacher_degree;
    }

    /**
     * Reads the five strings in the order writeToParcel writes them. The layout is positional, so
     * a new field must be added at the same place in both methods.
     */
    protected TeacherListData(Parcel in) {
        this.teacher_id = in.readString();
        this.avatar = in.readString();
        this.teacher_name = in.readString();
        this.type = in.readString();
        this.teacher_degree = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.teacher_id);
        dest.writeString(this.avatar);
        dest.writeString(this.teacher_name);
        dest.writeString(this.type);
        dest.writeString(this.teacher_degree);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * TeacherListBean uses this to rebuild each element of its list.
     */
    public static final Creator<TeacherListData> CREATOR = new Creator<TeacherListData>() {
        @Override
        public TeacherListData createFromParcel(Parcel in) {
            return new TeacherListData(in);
        }

        @Override
        public TeacherListData[] newArray(int size) {
            return new TeacherListData[size];
        }
    };
}
