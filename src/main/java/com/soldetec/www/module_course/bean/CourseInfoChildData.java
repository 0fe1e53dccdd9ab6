/*
 * Describes one lesson period: play start and end, playback, free, try-see and VIP flags, try-see
 * duration, course type, student code, video and room ids, title, and nullable learned and state
 * values. Instances cross component boundaries as Parcelables. writeToParcel and the Parcel
 * constructor process the parcelled fields in identical order. The two Integer fields go through
 * writeValue and readValue, so null is kept.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseInfoChildData implements Parcelable {
    private String id;
    private String start_play;
    private String end_play;
    private int is_playback;
    private int is_free;
    private int is_try_see;
    private String teacher_code;
    private String admin_code;
    private String teacher_ids;
    private String admin_teacher_ids;
    private String room_video_id;
    private String room_id;
    private String title;
    /**
     * Boxed, so an absent value stays null rather than 0; it is exposed through getLearn().
     */
    private Integer has_learn;
    private Integer states;
    private String course_chapter_id;
    private String course_basis_id;
    private int try_see_time;
    private int is_vip_class;//是否VIP课程

    //是否已学习
    public Integer getLearn() {
        // May return null; unboxing the result straight into an int would throw a
        // NullPointerException.
        return has_learn;
    }

    /**
     * Also boxed and may be null, for the same reason as getLearn().
     */
    public Integer getStates() {
        return states;
    }

    public String getRoomVideoID() {
        return room_video_id;
    }

    public String getRoomID() {
        return room_id;
    }


    public String getTitle() {
        return title;
    }


    public int getTry_see_time() {
        return try_see_time;
    }

    public void setTry_see_time(int try_see_time) {
        this.try_see_time = try_see_time;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public int getIs_try_see() {
        return is_try_see;
    }

    public void setIs_try_see(int is_try_see) {
        this.is_try_see = is_try_see;
    }

    public int getIs_playback() {
        return is_playback;
    }

    public void setIs_playback(int is_playback) {
        this.is_playback = is_playback;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStart_play() {
        return start_play;
    }

    public void setStart_play(String start_play) {
        this.start_play = start_play;
    }

    public String getEnd_play() {
        return end_play;
    }

    public void setEnd_play(String end_play) {
        this.end_play = end_play;
    }

    public int getIs_vip_class() {
        return is_vip_class;
    }

    public void setIs_vip_class(int is_vip_class) {
        this.is_vip_class = is_vip_class;
    }

    private String course_type;//课程类型 直播: live 录播: record
    private String student_code;//学生CODE

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public String getStudent_code() {
        return student_code;
    }

    public void setStudent_code(String student_code) {
        this.student_code = student_code;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: id, play window, five int flags, course type, student code, room ids,
        // title, then the two boxed values. The constructor must follow this exact sequence.
        dest.writeString(this.id);
        dest.writeString(this.start_play);
        dest.writeString(this.end_play);
        dest.writeInt(this.is_playback);
        dest.writeInt(this.is_free);
        dest.writeInt(this.is_try_see);
        dest.writeInt(this.try_see_time);
        dest.writeInt(this.is_vip_class);
        dest.writeString(this.course_type);
        dest.writeString(this.student_code);
        dest.writeString(this.room_video_id);
        dest.writeString(this.room_id);
        dest.writeString(this.title);
        // writeValue prefixes a type tag, so a null Integer is recorded as a null tag instead of
        // failing as writeInt would.
        dest.writeValue(this.has_learn);
        dest.writeValue(this.states);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors writeToParcel slot by slot; reordering either side makes the fields swap values.
     */
    protected CourseInfoChildData(Parcel in) {
        this.id = in.readString();
        this.start_play = in.readString();
        this.end_play = in.readString();
        this.is_playback = in.readInt();
        this.is_free = in.readInt();
        this.is_try_see = in.readInt();
        this.try_see_time = in.readInt();
        this.is_vip_class = in.readInt();
        this.course_type = in.readString();
        this.student_code = in.readString();
        this.room_video_id = in.readString();
        this.room_id = in.readString();
        this.title = in.readString();
        // readValue returns Object, hence the cast. A null tag yields null, so has_learn and
        // states come back null exactly when they were null before writing.
        this.has_learn = (Integer) in.readValue(Integer.class.getClassLoader());
        this.states = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Used by Android, and by list readers holding this CREATOR, to rebuild lesson periods from a
     * parcel.
     */
    public static final Creator<CourseInfoChildData> CREATOR = new Creator<CourseInfoChildData>() {
        @Override
        public CourseInfoChildData createFromParcel(Parcel source) {
            return new CourseInfoChildData(source);
        }

        @Override
        public CourseInfoChildData[] newArray(int size) {
            return new CourseInfoChildData[size];
        }
    };

    public CourseInfoChildData() {

    }
}
