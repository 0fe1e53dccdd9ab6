/*
 * Groups a course_id and title with a list of MyDatumChildData items, and parcels them. Unlike the
 * other list beans here, the list is written with writeList and read with readArrayList. That pair
 * records each element together with its type, so the reader needs MyDatumChildData's class loader
 * to rebuild them.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyDatumData implements Parcelable {

    private String course_id;
    private String title;
    private List<MyDatumChildData> datum;

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<MyDatumChildData> getDatum() {
        return datum;
    }

    public void setDatum(List<MyDatumChildData> datum) {
        this.datum = datum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes course_id, then title, then datum. The Parcel constructor reads these same three fields
     * in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.course_id);
        dest.writeString(this.title);
        dest.writeList(this.datum);
    }

    protected MyDatumData(Parcel in) {
        this.course_id = in.readString();
        this.title = in.readString();
        // readArrayList returns an untyped ArrayList that is assigned to a List<MyDatumChildData>,
        // so the element types rest on what writeList recorded. A null datum that was written
        // comes back as null.
        this.datum = in.readArrayList(MyDatumChildData.class.getClassLoader());
    }

    public static final Parcelable.Creator<MyDatumData> CREATOR = new Parcelable.Creator<MyDatumData>() {
        @Override
        public MyDatumData createFromParcel(Parcel source) {
            return new MyDatumData(source);
        }

        @Override
        public MyDatumData[] newArray(int size) {
            return new MyDatumData[size];
        }
    };
}
