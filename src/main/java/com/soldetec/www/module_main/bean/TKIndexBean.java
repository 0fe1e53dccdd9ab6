/*
 * Carries two lists, banner entries and course entries, as one Parcelable, written and read as two
 * typed lists in a fixed order.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TKIndexBean implements Parcelable {
    /**
     * Named banner_list but exposed through getBanner and setBanner.
     */
    private List<IndexBannerData> banner_list;
    private List<IndexCourseListData> course_list;

    public List<IndexBannerData> getBanner() {
        return banner_list;
    }

    public void setBanner(List<IndexBannerData> banner) {
        this.banner_list = banner;
    }

    public List<IndexCourseListData> getCourse_list() {
        return course_list;
    }

    public void setCourse_list(List<IndexCourseListData> list) {
        this.course_list = list;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Banners go first and courses second, and the Parcel constructor reads them in this
        // order; if only one side changed, each list would be rebuilt with the wrong CREATOR.
        dest.writeTypedList(this.banner_list);
        dest.writeTypedList(this.course_list);
    }

    public TKIndexBean() {
    }

    protected TKIndexBean(Parcel in) {
        this.banner_list = in.createTypedArrayList(IndexBannerData.CREATOR);
        this.course_list = in.createTypedArrayList(IndexCourseListData.CREATOR);
    }

    public static final Creator<TKIndexBean> CREATOR = new Creator<TKIndexBean>() {
        @Override
        public TKIndexBean createFromParcel(Parcel source) {
            return new TKIndexBean(source);
        }

        @Override
        public TKIndexBean[] newArray(int size) {
            return new TKIndexBean[size];
        }
    };
}
