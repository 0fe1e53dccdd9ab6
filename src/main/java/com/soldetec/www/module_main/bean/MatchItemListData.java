/*
 * Carries one competition's fields, all as text, in a form Android can put into a Parcel and
 * rebuild from one. writeToParcel writes the nine strings in a fixed order, the Parcel constructor
 * reads them back in that same order, and CREATOR is the hook Android uses to call that
 * constructor.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一场竞赛（报名费以分计，截止时间 yyyy-MM-dd HH:mm:ss）。
 */
public class MatchItemListData implements Parcelable {

    private String id;
    private String name;
    private String image;
    private String price;
    private String time;
    private String apply_deadline;
    /**
     * The counts are kept as strings, so they must be parsed before any numeric comparison; a
     * missing key leaves them null.
     */
    private String cur_count;
    private String max_count;
    private String has_sign;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getTime() {
        return time;
    }

    public String getApply_deadline() {
        return apply_deadline;
    }

    public String getCur_count() {
        return cur_count;
    }

    public String getMax_count() {
        return max_count;
    }

    public String getHas_sign() {
        return has_sign;
    }

    public MatchItemListData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field must go into both
     * methods at the same position, or every later value shifts into the wrong field.
     */
    protected MatchItemListData(Parcel in) {
        id = in.readString();
        name = in.readString();
        image = in.readString();
        price = in.readString();
        time = in.readString();
        apply_deadline = in.readString();
        cur_count = in.readString();
        max_count = in.readString();
        has_sign = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(price);
        dest.writeString(time);
        dest.writeString(apply_deadline);
        dest.writeString(cur_count);
        dest.writeString(max_count);
        dest.writeString(has_sign);
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled contents hold no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this public static final field; createFromParcel delegates to the Parcel
     * constructor and newArray gives a typed array of the requested size.
     */
    public static final Creator<MatchItemListData> CREATOR = new Creator<MatchItemListData>() {
        @Override
        public MatchItemListData createFromParcel(Parcel in) {
            return new MatchItemListData(in);
        }

        @Override
        public MatchItemListData[] newArray(int size) {
            return new MatchItemListData[size];
        }
    };
}
