/*
 * Describes one course entry: text fields for the title, cover, type, price, difficulty, start
 * date and two sets of teacher details, plus a chapter_count int and a nested FirstClassifyData.
 * writeToParcel writes sixteen strings, then the int, then first_classify, and the Parcel
 * constructor reads the same eighteen values in the same order. MyLearCourseAllBean rebuilds a
 * list of these through CREATOR.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyLearCourseAllData implements Parcelable {


    /**
     * Every field from here down to admin_teacher_id is a String, including ids, price and
     * start_play_date. Their values pass through parcels as text without parsing, and each one
     * defaults to null.
     */
    private String title;
    private String subtitle;
    private String course_id;
    private String course_cover;
    private String type;
    private String welfare;
    private String course_classify_id;
    private String price;
    private String difficulty;
    private String start_play_date;
    private String teacher_id;
    private String teacher_name;
    private String teacher_avatar;
    /**
     * A second set of teacher name, avatar and id fields sits alongside the teacher_ fields, and
     * the two sets are parceled independently.
     */
    private String admin_teacher_name;
    private String admin_teacher_avatar;
    private String admin_teacher_id;
    /**
     * This is the only primitive field. It defaults to 0 and, unlike the strings, cannot carry
     * null through a parcel.
     */
    private int chapter_count;

    /**
     * This nested object is parceled last with writeParcelable. It may be null, and a null is
     * carried through as null.
     */
    private FirstClassifyData first_classify;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWelfare() {
        return welfare;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }

    public String getCourse_classify_id() {
        return course_classify_id;
    }

    public void setCourse_classify_id(String course_classify_id) {
        this.course_classify_id = course_classify_id;
    }

    /**
     * price comes back exactly as it was stored; a value such as "0.00" stays text, so any
     * arithmetic needs the caller to parse it.
     */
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

    public String getStart_play_date() {
        return start_play_date;
    }

    public void setStart_play_date(String start_play_date) {
        this.start_play_date = start_play_date;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getTeacher_avatar() {
        return teacher_avatar;
    }

    public void setTeacher_avatar(String teacher_avatar) {
        this.teacher_avatar = teacher_avatar;
    }

    public String getAdmin_teacher_name() {
        return admin_teacher_name;
    }

    public void setAdmin_teacher_name(String admin_teacher_name) {
        this.admin_teacher_name = admin_teacher_name;
    }

    public String getAdmin_teacher_avatar() {
        return admin_teacher_avatar;
    }

    public void setAdmin_teacher_avatar(String admin_teacher_avatar) {
        this.admin_teacher_avatar = admin_teacher_avatar;
    }

    public String getAdmin_teacher_id() {
        return admin_teacher_id;
    }

    public void setAdmin_teacher_id(String admin_teacher_id) {
        this.admin_teacher_id = admin_teacher_id;
    }

    public int getChapter_count() {
        return chapter_count;
    }

    public void setChapter_count(int chapter_count) {
        this.chapter_count = chapter_count;
    }

    public FirstClassifyData getFirst_classify() {
        return first_classify;
    }

    public void setFirst_classify(FirstClassifyData first_classify) {
        this.first_classify = first_classify;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sixteen writeString calls come first, and their order must match the constructor
        // field for field. A parcel carries no field names, so a swapped pair of strings would mix
        // the values without any error.
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.course_id);
        dest.writeString(this.course_cover);
        dest.writeString(this.type);
        dest.writeString(this.welfare);
        dest.writeString(this.course_classify_id);
        dest.writeString(this.price);
        dest.writeString(this.difficulty);
        dest.writeString(this.start_play_date);
        dest.writeString(this.teacher_id);
        dest.writeString(this.teacher_name);
        dest.writeString(this.teacher_avatar);
        dest.writeString(this.admin_teacher_name);
        dest.writeString(this.admin_teacher_avatar);
        dest.writeString(this.admin_teacher_id);
        // chapter_count goes as a raw int between the strings and first_classify, so reading it
        // with any other method would misalign the final read.
        dest.writeInt(this.chapter_count);
        // writeParcelable writes the FirstClassifyData class name before its data, so the reader
        // must pass a class loader that can find that class.
        dest.writeParcelable(this.first_classify, flags);
    }

    protected MyLearCourseAllData(Parcel in) {
        // The reads mirror the writes: sixteen strings, then readInt, then readParcelable.
        this.title = in.readString();
        this.subtitle = in.readString();
        this.course_id = in.readString();
        this.course_cover = in.readString();
        this.type = in.readString();
        this.welfare = in.readString();
        this.course_classify_id = in.readString();
        this.price = in.readString();
        this.difficulty = in.readString();
        this.start_play_date = in.readString();
        this.teacher_id = in.readString();
        this.teacher_name = in.readString();
        this.teacher_avatar = in.readString();
        this.admin_teacher_name = in.readString();
        this.admin_teacher_avatar = in.readString();
        this.admin_teacher_id = in.readString();
        this.chapter_count = in.readInt();
        // This uses FirstClassifyData's class loader to resolve the class name recorded by
        // writeParcelable; a null written there yields null.
        this.first_classify = in.readParcelable(FirstClassifyData.class.getClassLoader());
    }

    /**
     * createTypedArrayList in MyLearCourseAllBean uses this CREATOR to build each list element,
     * and newArray lets typed arrays of this class be created.
     */
    public static final Parcelable.Creator<MyLearCourseAllData> CREATOR = new Parcelable.Creator<MyLearCourseAllData>() {
        @Override
        public MyLearCourseAllData createFromParcel(Parcel source) {
            return new MyLearCourseAllData(source);
        }

        @Override
        public MyLearCourseAllData[] newArray(int size) {
            return new MyLearCourseAllData[size];
        }
    };
}
