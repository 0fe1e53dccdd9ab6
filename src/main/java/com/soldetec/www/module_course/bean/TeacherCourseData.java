/*
 * Carries one course entry, with a nested list of TeacherBean objects, as 36 private fields behind
 * getter and setter pairs, and moves it across an Android Parcel. writeToParcel emits the fields
 * in a fixed sequence, and the protected constructor, reached through CREATOR, reads them back in
 * that same sequence. The two must stay aligned field for field because a Parcel carries no field
 * names. No method checks or converts values: strings, ints and the list are stored, returned and
 * parceled exactly as set, so nulls and zeros pass straight through.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldetec.www.common_coorinator.bean.TeacherBean;

import java.util.List;

public class TeacherCourseData implements Parcelable {

    /**
     * Android's Parcelable contract looks up this static field by the name CREATOR when
     * unparceling, so it must stay public, static and named CREATOR. TeacherInfoBean also passes
     * it to createTypedArrayList to rebuild its course list.
     */
    public static final Creator<TeacherCourseData> CREATOR = new Creator<TeacherCourseData>() {
        @Override
        public TeacherCourseData createFromParcel(Parcel in) {
            return new TeacherCourseData(in);
        }

        @Override
        public TeacherCourseData[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null; no elements are
            // created here.
            return new TeacherCourseData[size];
        }
    };
    /**
     * Every field starts as null or 0 and changes only through a setter or the Parcel constructor,
     * so any String field may read back as null.
     */
    private String id;
    private String title;
    private String subtitle;
    private String course_type;
    private String type;
    private String course_classify_id;
    /**
     * Prices and counters such as price, base_price, sales_num and browse_num are kept as Strings.
     * Nothing here parses them, so any text, including null, is accepted and parceled unchanged.
     */
    private String price;
    private String course_cover;
    private String vid;
    private String location;
    private String cover_video;
    /**
     * These seven ints are parceled as plain int values between the first eleven strings and
     * start_play_date; an unset one arrives on the other side as 0.
     */
    private int advance_time;
    private int is_free;
    private int is_playback;
    private int is_generated_class;
    private int is_vip_class;
    private int watch_num;
    private int validity_date;
    private String start_play_date;
    private String start_play_year;
    private String sales_num;
    private String states;
    private String browse_num;
    private String created_at;
    private String updated_at;
    private String difficulty;
    private String base_price;
    private String reward;
    private String help_ids;
    private String welfare;
    private String paly_start;
    private String paly_end;
    private String use_scope;
    private String related_user;
    /**
     * This is the only nested object. Each TeacherBean is written through its own Parcelable code,
     * so TeacherBean must keep its CREATOR for the constructor to rebuild this list.
     */
    private List<TeacherBean> teacher;
    private String chapter;

    /**
     * Reads in exactly the order writeToParcel writes: 11 strings, 7 ints, 16 strings, the teacher
     * list, then chapter. If a field were added to one method but not the other, every later read
     * would take bytes meant for another field. For example, an extra int written after
     * validity_date would be consumed by the read of start_play_date and shift all the fields
     * after it.
     */
    protected TeacherCourseData(Parcel in) {
        id = in.readString();
        title = in.readString();
        subtitle = in.readString();
        course_type = in.readString();
        type = in.readString();
        course_classify_id = in.readString();
        price = in.readString();
        course_cover = in.readString();
        vid = in.readString();
        location = in.readString();
        cover_video = in.readString();
        advance_time = in.readInt();
        is_free = in.readInt();
        is_playback = in.readInt();
        is_generated_class = in.readInt();
        is_vip_class = in.readInt();
        watch_num = in.readInt();
        validity_date = in.readInt();
        start_play_date = in.readString();
        start_play_year = in.readString();
        sales_num = in.readString();
        states = in.readString();
        browse_num = in.readString();
        created_at = in.readString();
        updated_at = in.readString();
        difficulty = in.readString();
        base_price = in.readString();
        reward = in.readString();
        help_ids = in.readString();
        welfare = in.readString();
        paly_start = in.readString();
        paly_end = in.readString();
        use_scope = in.readString();
        related_user = in.readString();
        // createTypedArrayList returns null when writeTypedList was given null and a new ArrayList
        // otherwise, so an empty teacher list stays empty rather than becoming null.
        teacher = in.createTypedArrayList(TeacherBean.CREATOR);
        chapter = in.readString();
    }

    /**
     * flags is not consulted for any field here. The String fields may be null because writeString
     * encodes null and readString returns it as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(course_type);
        dest.writeString(type);
        dest.writeString(course_classify_id);
        dest.writeString(price);
        dest.writeString(course_cover);
        dest.writeString(vid);
        dest.writeString(location);
        dest.writeString(cover_video);
        dest.writeInt(advance_time);
        dest.writeInt(is_free);
        dest.writeInt(is_playback);
        dest.writeInt(is_generated_class);
        dest.writeInt(is_vip_class);
        dest.writeInt(watch_num);
        dest.writeInt(validity_date);
        dest.writeString(start_play_date);
        dest.writeString(start_play_year);
        dest.writeString(sales_num);
        dest.writeString(states);
        dest.writeString(browse_num);
        dest.writeString(created_at);
        dest.writeString(updated_at);
        dest.writeString(difficulty);
        dest.writeString(base_price);
        dest.writeString(reward);
        dest.writeString(help_ids);
        // welfare is written between help_ids and paly_start, even though its getter and setter
        // sit at the end of the class. The constructor must match this parcel order, not the order
        // in which the accessors appear in the source.
        dest.writeString(welfare);
        dest.writeString(paly_start);
        dest.writeString(paly_end);
        dest.writeString(use_scope);
        dest.writeString(related_user);
        dest.writeTypedList(teacher);
        dest.writeString(chapter);
    }

    /**
     * Returns 0, meaning none of the parceled fields carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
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

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCover_video() {
        return cover_video;
    }

    public void setCover_video(String cover_video) {
        this.cover_video = cover_video;
    }

    public int getAdvance_time() {
        return advance_time;
    }

    public void setAdvance_time(int advance_time) {
        this.advance_time = advance_time;
    }

    /**
     * Returns the raw int as stored or unparceled. The class gives no meaning to particular
     * values, and 0 is also what an unset field holds.
     */
    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public int getIs_playback() {
        return is_playback;
    }

    public void setIs_playback(int is_playback) {
        this.is_playback = is_playback;
    }

    public int getIs_generated_class() {
        return is_generated_class;
    }

    public void setIs_generated_class(int is_generated_class) {
        this.is_generated_class = is_generated_class;
    }

    public int getIs_vip_class() {
        return is_vip_class;
    }

    public void setIs_vip_class(int is_vip_class) {
        this.is_vip_class = is_vip_class;
    }

    public int getWatch_num() {
        return watch_num;
    }

    public void setWatch_num(int watch_num) {
        this.watch_num = watch_num;
    }

    public int getValidity_date() {
        return validity_date;
    }

    public void setValidity_date(int validity_date) {
        this.validity_date = validity_date;
    }

    public String getStart_play_date() {
        return start_play_date;
    }

    public void setStart_play_date(String start_play_date) {
        this.start_play_date = start_play_date;
    }

    public String getStart_play_year() {
        return start_play_year;
    }

    public void setStart_play_year(String start_play_year) {
        this.start_play_year = start_play_year;
    }

    public String getSales_num() {
        return sales_num;
    }

    public void setSales_num(String sales_num) {
        this.sales_num = sales_num;
    }

    public String getStates() {
        return states;
    }

    public void setStates(String states) {
        this.states = states;
    }

    public String getBrowse_num() {
        return browse_num;
    }

    public void setBrowse_num(String browse_num) {
        this.browse_num = browse_num;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public String getBase_price() {
        return base_price;
    }

    public void setBase_price(String base_price) {
        this.base_price = base_price;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getHelp_ids() {
        return help_ids;
    }

    public void setHelp_ids(String help_ids) {
        this.help_ids = help_ids;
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

    public String getUse_scope() {
        return use_scope;
    }

    public void setUse_scope(String use_scope) {
        this.use_scope = use_scope;
    }

    public String getRelated_user() {
        return related_user;
    }

    public void setRelated_user(String related_user) {
        this.related_user = related_user;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it also change this
     * object and what writeToParcel later writes.
     */
    public List<TeacherBean> getTeacher() {
        return teacher;
    }

    /**
     * Keeps the caller's list reference; null is allowed and parcels as null.
     */
    public void setTeacher(List<TeacherBean> teacher) {
        this.teacher = teacher;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public String getWelfare() {
        return welfare;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }
}
