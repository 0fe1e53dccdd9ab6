/*
 * An id, a title and an image string that travel as a Parcel; CommuntityNewsData and
 * InvitationData rebuild their gambit_url lists through its CREATOR.
 */
package com.calnovik.hall.common_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GambitData implements Parcelable {

    private String id;
    private String title;
    /**
     * Has no setter; in the code shown only the Parcel constructor fills it.
     */
    private String image;

    public GambitData() {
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

    public String getImage() {
        return image;
    }

    /**
     * Reads in the order writeToParcel writes; since both post classes embed this layout, changing
     * it changes theirs too.
     */
    protected GambitData(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.image = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.image);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GambitData> CREATOR = new Creator<GambitData>() {
        @Override
        public GambitData createFromParcel(Parcel source) {
            return new GambitData(source);
        }

        @Override
        public GambitData[] newArray(int size) {
            return new GambitData[size];
        }
    };
}
