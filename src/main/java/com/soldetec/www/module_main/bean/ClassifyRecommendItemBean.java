/*
 * Groups an id, name, classify_id, son_classify_ids string and sort value with lists of courses,
 * hot classify entries, banners, informations and activitys. Each nullable Integer is parcelled as
 * a presence byte followed by the int. The typed lists go in courses, banners, hot_classify order,
 * which the Parcel constructor must repeat. The informations and activitys lists are never
 * parcelled, so an unparcelled copy has them null.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.wb.baselib.bean.IndexTopClassflyData;

import java.util.List;

public class ClassifyRecommendItemBean implements Parcelable {

    /**
     * The Parcel constructor overwrites each of these defaults of 0 or an empty string, possibly
     * with null.
     */
    private Integer id = 0;
    private String name = "";
    private Integer classify_id = 0;
    private String son_classify_ids = "";
    private Integer sort = 0;
    private List<CourseItemListData> courses;
    private List<IndexTopClassflyData> hot_classify;
    private List<BannerData> banners;
    private List<InformationItemBean> informations;
    private List<ActivityItemBean> activitys;

    /**
     * Each Integer starts with a flag byte. A flag of 0 means null and no int follows, and any
     * other flag means an int follows. Bytes 1 then 7 give id 7, while a flag of 0 leaves id null
     * and moves straight on to name.
     */
    protected ClassifyRecommendItemBean(Parcel in) {
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readInt();
        }

        this.name = in.readString();

        if (in.readByte() == 0) {
            this.classify_id = null;
        } else {
            this.classify_id = in.readInt();
        }

        this.son_classify_ids = in.readString();

        if (in.readByte() == 0) {
            this.sort = null;
        } else {
            this.sort = in.readInt();
        }
        // The lists are read as courses, banners, hot_classify, which is not the declaration
        // order, and this order must match writeToParcel.
        this.courses = in.createTypedArrayList(CourseItemListData.CREATOR);
        this.banners = in.createTypedArrayList(BannerData.CREATOR);
        this.hot_classify = in.createTypedArrayList(IndexTopClassflyData.CREATOR);
    }

    public Integer getID() { return this.id; }

    public String getName() { return this.name; }

    public List<CourseItemListData> getCourses() { return this.courses; }

    public List<IndexTopClassflyData> getHotClassify() { return this.hot_classify; }

    public Integer getClassifyID() { return this.classify_id; }

    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * With sort null, only a 0 byte is written for it, so the reader skips the int and goes
     * straight to the lists.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.id);
        }

        dest.writeString(this.name);
        if (this.classify_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.classify_id);
        }

        dest.writeString(this.son_classify_ids);
        if (this.sort == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.sort);
        }
        dest.writeTypedList(this.courses);
        dest.writeTypedList(this.banners);
        dest.writeTypedList(this.hot_classify);
    }

    public static final Creator<ClassifyRecommendItemBean> CREATOR = new Creator<ClassifyRecommendItemBean>() {
        @Override
        public ClassifyRecommendItemBean createFromParcel(Parcel source) {
            return new ClassifyRecommendItemBean(source);
        }

        @Override
        public ClassifyRecommendItemBean[] newArray(int size) {
            return new ClassifyRecommendItemBean[size];
        }
    };
}
