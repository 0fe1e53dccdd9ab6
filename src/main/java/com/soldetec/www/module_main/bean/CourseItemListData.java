/*
 * Describes a single course as shown in lists: ids, titles, cover, price, play times, type codes,
 * counters, its first-level classification and its teachers, mostly held as strings. Its CREATOR
 * is what CourseItemListBean and CourseRecommendItemBean use to rebuild their typed course lists.
 * writeToParcel and the Parcel constructor move fifteen plain fields plus first_classify in one
 * fixed order. subtitle, teachers, the period, discount and chapter fields, collect_num and the
 * Integer fields are not in the parcel and keep their initial values on a rebuilt copy.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseItemListData implements Parcelable {


    private String id;  //    课程id (integer, optional),
    private String title;   //	    课程标题 (string, optional),
    private String subtitle;
    private String course_cover;//	    课件封面图片 (string, optional),
    private String price;   //	    课程售价 (integer, optional),
    private String paly_start;//	    直播开始时间 (string, optional),
    private String paly_end;//	    直播结束时间 (string, optional),
    private String start_play_date;//	    开始播放时间 (string, optional),
    private String updated_at;//	    修改时间 (string, optional),
    private String type;  //    课件类型【0=点播、1=直播】 (integer, optional),
    private int difficulty;//	    课程难度 (integer, optional),
    private String browse_num;//	    课程浏览量 (string, optional),
    private String course_classify_id;//	    课程分类id (string, optional),
    private String course_type;//课程类型【0=免费课程、1=收费课程】 (string, optional)
    private String course_count;
    private String sales_num;//	    销售量 (string)
    private FirstClassifyData first_classify;
    private List<TeacherListData> teachers;

    /**
     * These two are read through getPeriods_start_play and getPeriods_end_play, whose names do not
     * match the fields.
     */
    private String periods_start;
    private String periods_end;
    /**
     * These string counters default to "0", and the discount to "1", instead of null, so readers
     * get those values when nothing sets them. That includes every instance rebuilt from a parcel,
     * since none of them is parcelled.
     */
    private String periods_count = "0";
    private String activity_min_discount = "1";
    private String chapters_count = "0";

    private String collect_num = "0";
    /**
     * The Integer fields default to 0, not null. is_buy is the only one of them with a setter.
     */
    private Integer pull_off_time = 0;
    private Integer validity_day = 0;
    private Integer is_buy = 0;

    /**
     * Leaves every field at its initialiser: the plain String fields and the two lists are null,
     * the counters hold the defaults above, and difficulty is 0.
     */
    public CourseItemListData() {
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

    public String getSubTitle() {
        return subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPaly_start() {
        return paly_start;
    }

    public void setPaly_start(String paly_start) {
        this.paly_start = paly_start;
    }

    public String getPaly_end() {
        return paly_end;
    }

    public void setPaly_end(String paly_end) {
        this.paly_end = paly_end;
    }

    public String getStart_play_date() {
        return start_play_date;
    }

    public void setStart_play_date(String start_play_date) {
        this.start_play_date = start_play_date;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * difficulty is a primitive int, so it reads 0 when never set, while the String fields read
     * null.
     */
    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public String getBrowse_num() {
        return browse_num;
    }

    public void setBrowse_num(String browse_num) {
        this.browse_num = browse_num;
    }

    public String getCourse_classify_id() {
        return course_classify_id;
    }

    public void setCourse_classify_id(String course_classify_id) {
        this.course_classify_id = course_classify_id;
    }

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public String getCourse_count() {
        return course_count;
    }

    public void setCourse_count(String course_count) {
        this.course_count = course_count;
    }

    public String getSales_num() {
        return sales_num;
    }

    public void setSales_num(String sales_num) {
        this.sales_num = sales_num;
    }

    public FirstClassifyData getFirst_classify() {
        return first_classify;
    }

    public void setFirst_classify(FirstClassifyData first_classify) {
        this.first_classify = first_classify;
    }

    public String getPeriods_start_play() {
        return periods_start;
    }

    public String getPeriods_end_play() {
        return periods_end;
    }

    public String getPeriodsCount() {
        return periods_count;
    }

    /**
     * Returns activity_min_discount, which holds the string "1" until it is changed.
     */
    public String getActivityDiscount() {
        return activity_min_discount;
    }

    public Integer getPullOffTime() {
        return pull_off_time;
    }

    public Integer getValidDay() {
        return validity_day;
    }

    public List<TeacherListData> getTeachers() {
        return teachers;
    }

    public String getCollectNum() {
        return collect_num;
    }

    public Integer getIsBuy() {
        return is_buy;
    }

    public void setIsBuy(Integer is_buy) {
        this.is_buy = is_buy;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. difficulty is the only readInt,
     * in tenth position, and first_classify comes last. Any change in one method must be mirrored
     * in the other, or every later field is misread.
     */
    protected CourseItemListData(Parcel in) {
        id = in.readString();
        title = in.readString();
        course_cover = in.readString();
        price = in.readString();
        paly_start = in.readString();
        paly_end = in.readString();
        start_play_date = in.readString();
        updated_at = in.readString();
        type = in.readString();
        difficulty = in.readInt();
        browse_num = in.readString();
        course_classify_id = in.readString();
        course_type = in.readString();
        course_count = in.readString();
        sales_num = in.readString();
        // FirstClassifyData's class loader lets readParcelable resolve the class name stored by
        // writeParcelable and find its CREATOR.
        first_classify = in.readParcelable(FirstClassifyData.class.getClassLoader());
    }

    /**
     * Android looks this factory up by the exact name CREATOR. The createTypedArrayList calls in
     * CourseItemListBean and CourseRecommendItemBean pass it directly.
     */
    public static final Creator<CourseItemListData> CREATOR = new Creator<CourseItemListData>() {
        @Override
        public CourseItemListData createFromParcel(Parcel in) {
            return new CourseItemListData(in);
        }

        @Override
        public CourseItemListData[] newArray(int size) {
            return new CourseItemListData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields not written here are not carried across a parcel round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(course_cover);
        dest.writeString(price);
        dest.writeString(paly_start);
        dest.writeString(paly_end);
        dest.writeString(start_play_date);
        dest.writeString(updated_at);
        dest.writeString(type);
        dest.writeInt(difficulty);
        dest.writeString(browse_num);
        dest.writeString(course_classify_id);
        dest.writeString(course_type);
        dest.writeString(course_count);
        dest.writeString(sales_num);
        // writeParcelable stores the class name before the object's own fields, and readParcelable
        // needs that name to choose the right CREATOR.
        dest.writeParcelable(first_classify, flags);
    }
}
