/*
 * Describes one collected course and carries it through a Parcel. Most values stay as the strings
 * received. Validity, period and pull-off values are boxed numbers sent with writeValue, so a null
 * survives the round trip. The teacher list is a list of Serializable objects rather than
 * Parcelable ones, so it goes through writeList and readArrayList instead of a typed list. Several
 * getters use camel-case names that differ from the snake_case fields they return.
 */
package com.soldetec.www.module_usering.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CollectCourseData implements Parcelable{

    private String id;
    private String course_basis_id;
    private String title;
    private String course_type;
    private String type;
    private String course_classify_id;
    private String course_cover;
    private String price;
    private String difficulty;
    private String chapter_count;
    private String periods_count;
    private String sales_num;
    private String collect_num;
    /**
     * Not set by the empty constructor, so getValidityDay can return null.
     */
    private Integer validity_day;
    private Long periods_start;
    private Long periods_end;
    private String remain_valid_day;
    private Integer pull_off_time;


    /**
     * Parcelled with writeList rather than writeTypedList, because CourseTeacherData is
     * Serializable, not Parcelable.
     */
    private List<CourseTeacherData> teachers;
    private String browse_num;


    public  CollectCourseData(){
        // Long.parseLong("0") yields 0L. On an instance made with new, getPeriodsStart,
        // getPeriodsEnd, getRemainValidDay and getPullOffTime therefore return 0 or "0" rather
        // than null before any data is set. The Parcel constructor does not run these lines; there
        // every value comes from the parcel.
        periods_start =  Long.parseLong("0");
        periods_end = Long.parseLong("0");
        remain_valid_day = "0";
        pull_off_time = 0;
    }


    public List<CourseTeacherData> getTeachers(){
        return teachers;
    }

    public String getSalesNum(){
        return sales_num;
    }

    public Integer getValidityDay(){

        return validity_day;
    }

    public String getPeriodsCOunt(){
        return periods_count;
    }


    public String getCollectNum(){
        return collect_num;
    }



    public Integer getPullOffTime(){
        return pull_off_time;
    }

    /**
     * Returns collect_num, the same value as getCollectNum.
     */
    public String getLikes(){
        return collect_num;
    }

    public String getRemainValidDay(){
        return remain_valid_day;
    }

    public Long getPeriodsStart(){
        return periods_start;
    }

    public Long getPeriodsEnd(){
        return periods_end;
    }




    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourse_basis_id() {
        return course_basis_id;
    }

    public void setCourse_basis_id(String course_basis_id) {
        this.course_basis_id = course_basis_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCourse_classify_id() {
        return course_classify_id;
    }

    public void setCourse_classify_id(String course_classify_id) {
        this.course_classify_id = course_classify_id;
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

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public String getChapter_count() {
        return chapter_count;
    }

    public void setChapter_count(String chapter_count) {
        this.chapter_count = chapter_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parcel carries every field, in declaration order. The Parcel constructor reads the same
     * fields in the same order, and any change must be made on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.course_basis_id);
        dest.writeString(this.title);
        dest.writeString(this.course_type);
        dest.writeString(this.type);
        dest.writeString(this.course_classify_id);
        dest.writeString(this.course_cover);
        dest.writeString(this.price);
        dest.writeString(this.difficulty);
        dest.writeString(this.chapter_count);
        dest.writeString(this.periods_count);
        dest.writeString(this.sales_num);
        dest.writeString(this.collect_num);
        // writeValue tags each boxed number with its type, so a null Integer or Long is written as
        // a null marker and read back as null.
        dest.writeValue(this.validity_day);
        dest.writeValue(this.periods_start);
        dest.writeValue(this.periods_end);
        dest.writeString(this.remain_valid_day);
        dest.writeValue(this.pull_off_time);
        // Each teacher goes through writeValue; since CourseTeacherData is Serializable, each one
        // is serialized as a whole object.
        dest.writeList(this.teachers);
        dest.writeString(this.browse_num);
    }

    protected CollectCourseData(Parcel in) {
        this.id = in.readString();
        this.course_basis_id = in.readString();
        this.title = in.readString();
        this.course_type = in.readString();
        this.type = in.readString();
        this.course_classify_id = in.readString();
        this.course_cover = in.readString();
        this.price = in.readString();
        this.difficulty = in.readString();
        this.chapter_count = in.readString();
        this.periods_count = in.readString();
        this.sales_num = in.readString();
        this.collect_num = in.readString();
        // The casts must match what was written: Integer for validity_day and pull_off_time, Long
        // for both period fields. A mismatch throws ClassCastException.
        this.validity_day = (Integer) in.readValue(Integer.class.getClassLoader());
        this.periods_start = (Long) in.readValue(Long.class.getClassLoader());
        this.periods_end = (Long) in.readValue(Long.class.getClassLoader());
        this.remain_valid_day = in.readString();
        this.pull_off_time = (Integer) in.readValue(Integer.class.getClassLoader());
        // readArrayList returns a raw ArrayList that is assigned to the typed field. The teacher
        // class's loader is passed so the serialized elements can be resolved.
        this.teachers = in.readArrayList(CourseTeacherData.class.getClassLoader());
        this.browse_num = in.readString();
    }

    public static final Parcelable.Creator<CollectCourseData> CREATOR = new Parcelable.Creator<CollectCourseData>() {
        @Override
        public CollectCourseData createFromParcel(Parcel source) {
            return new CollectCourseData(source);
        }

        @Override
        public CollectCourseData[] newArray(int size) {
            return new CollectCourseData[size];
        }
    };
}
