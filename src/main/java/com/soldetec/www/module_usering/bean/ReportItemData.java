/*
 * Holds one course in a report: ids, titles, type and cover for the course, name, avatar and id
 * for a teacher and an admin teacher, and a list of ReportChapterBean chapters. writeToParcel
 * writes eleven strings and then the chapter list. The Parcel constructor reads them in the same
 * order and rebuilds each chapter through ReportChapterBean.CREATOR. The chapters in turn carry
 * ReportChapterChildData entries, so one parcel holds the whole nested chapter tree of a course.
 */
package com.soldetec.www.module_usering.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReportItemData implements Parcelable {

    private String course_id;
    private String course_title;
    private String course_subtitle;
    private String course_type;
    private String course_cover;
    private String teacher_name;
    private String teacher_avatar;
    private String teacher_id;
    private String admin_teacher_name;
    private String admin_teacher_avatar;
    private String admin_teacher_id;
    /**
     * Nested chapters for this course. Null stays null across a parcel round trip.
     */
    private List<ReportChapterBean> chapter;


    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCourse_title() {
        return course_title;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }

    public String getCourse_subtitle() {
        return course_subtitle;
    }

    public void setCourse_subtitle(String course_subtitle) {
        this.course_subtitle = course_subtitle;
    }

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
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

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getAdmin_teacher_id() {
        return admin_teacher_id;
    }

    public void setAdmin_teacher_id(String admin_teacher_id) {
        this.admin_teacher_id = admin_teacher_id;
    }

    public List<ReportChapterBean> getChapter() {
        return chapter;
    }

    public void setChapter(List<ReportChapterBean> chapter) {
        this.chapter = chapter;
    }

    /**
     * The eleven strings are read in the order writeToParcel writes them, not in the order the
     * getters appear. teacher_id comes right after teacher_avatar and before the admin fields.
     * Moving one read without moving the matching write hands every later field the wrong value.
     */
    protected ReportItemData(Parcel in) {
        course_id = in.readString();
        course_title = in.readString();
        course_subtitle = in.readString();
        course_type = in.readString();
        course_cover = in.readString();
        teacher_name = in.readString();
        teacher_avatar = in.readString();
        teacher_id = in.readString();
        admin_teacher_name = in.readString();
        admin_teacher_avatar = in.readString();
        admin_teacher_id = in.readString();
        // The chapter list is last in the parcel, so it is read only after all eleven strings.
        chapter = in.createTypedArrayList(ReportChapterBean.CREATOR);
    }

    public static final Creator<ReportItemData> CREATOR = new Creator<ReportItemData>() {
        @Override
        public ReportItemData createFromParcel(Parcel in) {
            return new ReportItemData(in);
        }

        @Override
        public ReportItemData[] newArray(int size) {
            return new ReportItemData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Keep this sequence identical to the constructor. Adding a field means adding it at the
        // same position in both places.
        parcel.writeString(course_id);
        parcel.writeString(course_title);
        parcel.writeString(course_subtitle);
        parcel.writeString(course_type);
        parcel.writeString(course_cover);
        parcel.writeString(teacher_name);
        parcel.writeString(teacher_avatar);
        parcel.writeString(teacher_id);
        parcel.writeString(admin_teacher_name);
        parcel.writeString(admin_teacher_avatar);
        parcel.writeString(admin_teacher_id);
        parcel.writeTypedList(chapter);
    }

}
