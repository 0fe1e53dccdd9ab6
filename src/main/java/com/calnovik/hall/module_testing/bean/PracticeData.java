/*
 * Describes one practice entry as five strings and lets it travel in a Parcel. writeToParcel and
 * the Parcel constructor must handle the fields in the same order: id, name, classify_id, intro,
 * image. PracticeBean uses CREATOR to rebuild its list of these entries.
 */
package com.calnovik.hall.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PracticeData implements Parcelable {
    private String id;
    private String name;
    private String classify_id;
    private String intro;
    private String image;

    /**
     * Starts every field non-null, with id set to "0" and the rest empty, so getters on a fresh
     * instance return no null until a setter stores one.
     */
    public PracticeData(){
        this.id = "0";
        this.name = "";
        this.classify_id = "";
        this.intro = "";
        this.image = "";
    }

    /**
     * Reads fields in writeToParcel's order. All five are strings, so swapping two reads would not
     * fail; it would silently put, for example, the name into classify_id.
     */
    protected PracticeData(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.classify_id = in.readString();
        this.intro = in.readString();
        this.image = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassifyID() {
        return classify_id;
    }

    public String getIntro() {
        return intro;
    }

    public String getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.classify_id);
        dest.writeString(this.intro);
        dest.writeString(this.image);
    }

    public static final Parcelable.Creator<PracticeData> CREATOR = new Parcelable.Creator<PracticeData>() {
        @Override
        public PracticeData createFromParcel(Parcel source) {
            return new PracticeData(source);
        }

        @Override
        public PracticeData[] newArray(int size) {
            return new PracticeData[size];
        }
    };
}
