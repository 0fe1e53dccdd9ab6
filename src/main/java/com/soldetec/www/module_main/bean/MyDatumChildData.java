/*
 * Holds one item with a title, genre, sizes and file_url, all stored as strings, and parcels them.
 * writeToParcel and the Parcel constructor handle the four strings in one fixed order. CREATOR
 * lets MyDatumData rebuild these objects when it reads its datum list.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyDatumChildData implements Parcelable {

    private String title;
    private String genre;
    /**
     * sizes is a String, so it passes through unchanged rather than being computed or parsed here.
     */
    private String sizes;
    private String file_url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getSizes() {
        return sizes;
    }

    public void setSizes(String sizes) {
        this.sizes = sizes;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is title, genre, sizes, file_url. Since all four are strings, swapping two
        // writes without swapping the matching reads would silently put each value into the other
        // field.
        dest.writeString(this.title);
        dest.writeString(this.genre);
        dest.writeString(this.sizes);
        dest.writeString(this.file_url);
    }

    protected MyDatumChildData(Parcel in) {
        this.title = in.readString();
        this.genre = in.readString();
        this.sizes = in.readString();
        this.file_url = in.readString();
    }

    public static final Parcelable.Creator<MyDatumChildData> CREATOR = new Parcelable.Creator<MyDatumChildData>() {
        @Override
        public MyDatumChildData createFromParcel(Parcel source) {
            return new MyDatumChildData(source);
        }

        @Override
        public MyDatumChildData[] newArray(int size) {
            return new MyDatumChildData[size];
        }
    };
}
