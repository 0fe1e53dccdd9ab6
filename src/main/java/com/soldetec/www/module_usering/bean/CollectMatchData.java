/*
 * Holds one favourite event's id and title and can travel in a Parcel; CollectMatchAdapter shows
 * the title. The Parcel order is game_id, then title, in both directions.
 */
package com.soldetec.www.module_usering.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收藏的赛事
 */
public class CollectMatchData implements Parcelable {
    private String game_id;
    private String title;

    public String getGame_id() {
        return game_id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.game_id);
        dest.writeString(this.title);
    }

    /**
     * This is the only declared constructor, so Java gives the class no no-argument constructor.
     */
    protected CollectMatchData(Parcel in) {
        this.game_id = in.readString();
        this.title = in.readString();
    }

    public static final Parcelable.Creator<CollectMatchData> CREATOR = new Parcelable.Creator<CollectMatchData>() {
        @Override
        public CollectMatchData createFromParcel(Parcel source) {
            return new CollectMatchData(source);
        }

        @Override
        public CollectMatchData[] newArray(int size) {
            return new CollectMatchData[size];
        }
    };
}
