/*
 * Parcelable holder for a teacher id and a type, read through getters. writeToParcel and the
 * Parcel constructor move the two strings in the same order, teacher_id then type. Changing one
 * order without the other swaps the fields. CREATOR is what Android uses to rebuild instances from
 * a Parcel.
 */
package com.soldetec.www.common_coorinator.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课程的一位老师：老师 id、类型。
 */
public class TeacherBean implements Parcelable {

    private String teacher_id;
    private String type;

    public TeacherBean() {
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public String getType() {
        return type;
    }

    protected TeacherBean(Parcel in) {
        teacher_id = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(teacher_id);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TeacherBean> CREATOR = new Creator<TeacherBean>() {
        @Override
        public TeacherBean createFromParcel(Parcel in) {
            return new TeacherBean(in);
        }

        @Override
        public TeacherBean[] newArray(int size) {
            return new TeacherBean[size];
        }
    };
}
