/*
 * Holds one course record, mostly text fields plus a list of teacher entries and one
 * classification object, and lets it cross Android component boundaries as a Parcelable. Values
 * arrive through the setters or through the Parcel constructor that CREATOR calls;
 * TeacherBuyCourseBean also builds lists of these through that same CREATOR. writeToParcel writes
 * 41 values in a fixed order and the constructor reads them back in that order, so the two methods
 * must change together. The teacher list and the classification are written by their own
 * Parcelable code, so TeacherData and FirstClassifyData must stay parcelable for this class to
 * round-trip.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TeacherBuyCourseData implements Parcelable {
    /**
     * Like every scalar field here, a String that stays null until a setter or the parcel assigns
     * it.
     */
    private String id;

    /**
     * 课程标题
     */
    private String title;

    /**
     * 副标题
     */
    private String subtitle;

    /**
     * 课程类型
     */
    private String course_type;

    /**
     * 课程类别
     */
    private String type;

    /**
     * 课程分类id
     */
    private String course_classify_id;

    /**
     * 原价
     */
    private String price;

    /**
     * 课程封面
     */
    private String course_cover;

    /**
     * 视频 | 音频 地址
     */
    private String vid;

    /**
     * 图文课程文章（内容）
     */
    private String location;

    /**
     * 封面视频
     */
    private String cover_video;

    /**
     * 预计上线时间
     */
    private String advance_time;

    /**
     * 是否免费
     */
    private String is_free;

    /**
     * 是否支持回放
     */
    private String is_playback;

    /**
     * 是否生成课程
     */
    private String is_generated_class;

    /**
     * 是否vip课程
     */
    private String is_vip_class;

    /**
     * 观看数
     */
    private String watch_num;

    /**
     * 有效期限
     */
    private String validity_date;

    /**
     * 直播开始时间
     */
    private String start_play_date;

    /**
     * 直播开始年份
     */
    private String start_play_year;

    /**
     * 购买数量
     */
    private String sales_num;

    /**
     * 状态
     */
    private String states;

    /**
     * 浏览数量
     */
    private String browse_num;

    /**
     * 创建时间
     */
    private String created_at;

    /**
     * 更新时间
     */
    private String updated_at;

    /**
     * 课程难度系数
     */
    private String difficulty;

    /**
     * 自定义课程基础价格
     */
    private String base_price;

    /**
     * 自定义课程悬赏价格
     */
    private String reward;

    /**
     * 帮课老师Id，多个id用逗号分隔
     */
    private String help_ids;

    /**
     * 福利（优惠券）
     */
    private String welfare;

    /**
     * 直播开始时间
     */
    private String paly_start;

    /**
     * 直播结束时间
     */
    private String paly_end;

    /**
     * Carried through the parcel between paly_end and related_user; nothing in this class reads or
     * interprets it.
     */
    private String use_scope;

    /**
     * Also passed through unchanged, as the last plain string before the teacher list in the
     * parcel order.
     */
    private String related_user;

    /**
     * 教师信息
     */
    private List<TeacherData> teacher;

    /**
     * 课程分类
     */
    private FirstClassifyData first_classify;

    /**
     * 分期直播开始时间
     */
    private String periods_start_play;

    /**
     * 分期直播结束时间
     */
    private String periods_end_play;

    /**
     * 分期直播开始时间（年月日）
     */
    private String periods_start_play_date;

    /**
     * 分期直播结束时间（年月日）
     */
    private String periods_end_play_date;

    /**
     * 课程期数
     */
    private String chapter;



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

    public String getAdvance_time() {
        return advance_time;
    }

    public void setAdvance_time(String advance_time) {
        this.advance_time = advance_time;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public String getIs_playback() {
        return is_playback;
    }

    public void setIs_playback(String is_playback) {
        this.is_playback = is_playback;
    }

    public String getIs_generated_class() {
        return is_generated_class;
    }

    public void setIs_generated_class(String is_generated_class) {
        this.is_generated_class = is_generated_class;
    }

    public String getIs_vip_class() {
        return is_vip_class;
    }

    public void setIs_vip_class(String is_vip_class) {
        this.is_vip_class = is_vip_class;
    }

    public String getWatch_num() {
        return watch_num;
    }

    public void setWatch_num(String watch_num) {
        this.watch_num = watch_num;
    }

    public String getValidity_date() {
        return validity_date;
    }

    public void setValidity_date(String validity_date) {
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

    public String getWelfare() {
        return welfare;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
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
     * Returns the stored list itself, not a copy, so a caller adding or removing entries changes
     * this object and what a later writeToParcel writes.
     */
    public List<TeacherData> getTeacher() {
        return teacher;
    }

    public void setTeacher(List<TeacherData> teacher) {
        this.teacher = teacher;
    }

    /**
     * May return null when no classification was set or a null was parcelled.
     */
    public FirstClassifyData getFirst_classify() {
        return first_classify;
    }

    public void setFirst_classify(FirstClassifyData first_classify) {
        this.first_classify = first_classify;
    }

    public String getPeriods_start_play() {
        return periods_start_play;
    }

    public void setPeriods_start_play(String periods_start_play) {
        this.periods_start_play = periods_start_play;
    }

    public String getPeriods_end_play() {
        return periods_end_play;
    }

    public void setPeriods_end_play(String periods_end_play) {
        this.periods_end_play = periods_end_play;
    }

    public String getPeriods_start_play_date() {
        return periods_start_play_date;
    }

    public void setPeriods_start_play_date(String periods_start_play_date) {
        this.periods_start_play_date = periods_start_play_date;
    }

    public String getPeriods_end_play_date() {
        return periods_end_play_date;
    }

    public void setPeriods_end_play_date(String periods_end_play_date) {
        this.periods_end_play_date = periods_end_play_date;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    @Override
    public int describeContents() {
        // 0 because only strings, typed lists and a nested Parcelable are written, with no file
        // descriptors among them.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the parcel layout: id is value 1, teacher is value 35, first_classify
        // is value 36 and chapter is value 41; the constructor must read each at the same
        // position, or every later field gets the wrong data.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.course_type);
        dest.writeString(this.type);
        dest.writeString(this.course_classify_id);
        dest.writeString(this.price);
        dest.writeString(this.course_cover);
        dest.writeString(this.vid);
        dest.writeString(this.location);
        dest.writeString(this.cover_video);
        dest.writeString(this.advance_time);
        dest.writeString(this.is_free);
        dest.writeString(this.is_playback);
        dest.writeString(this.is_generated_class);
        dest.writeString(this.is_vip_class);
        dest.writeString(this.watch_num);
        dest.writeString(this.validity_date);
        dest.writeString(this.start_play_date);
        dest.writeString(this.start_play_year);
        dest.writeString(this.sales_num);
        dest.writeString(this.states);
        dest.writeString(this.browse_num);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.difficulty);
        dest.writeString(this.base_price);
        dest.writeString(this.reward);
        dest.writeString(this.help_ids);
        dest.writeString(this.welfare);
        dest.writeString(this.paly_start);
        dest.writeString(this.paly_end);
        dest.writeString(this.use_scope);
        dest.writeString(this.related_user);
        // Writes the list size, or -1 for a null list, then each element through TeacherData's own
        // writeToParcel.
        dest.writeTypedList(this.teacher);
        // The flags received here are passed down so the nested object is written under the same
        // context; the class name written first lets the reader pick the right type.
        dest.writeParcelable(this.first_classify, flags);
        dest.writeString(this.periods_start_play);
        dest.writeString(this.periods_end_play);
        dest.writeString(this.periods_start_play_date);
        dest.writeString(this.periods_end_play_date);
        dest.writeString(this.chapter);
    }

    /**
     * Reads the 41 values back in write order; strings written as null come back as null, so the
     * rebuilt object matches the one that was written field for field.
     */
    protected TeacherBuyCourseData(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.course_type = in.readString();
        this.type = in.readString();
        this.course_classify_id = in.readString();
        this.price = in.readString();
        this.course_cover = in.readString();
        this.vid = in.readString();
        this.location = in.readString();
        this.cover_video = in.readString();
        this.advance_time = in.readString();
        this.is_free = in.readString();
        this.is_playback = in.readString();
        this.is_generated_class = in.readString();
        this.is_vip_class = in.readString();
        this.watch_num = in.readString();
        this.validity_date = in.readString();
        this.start_play_date = in.readString();
        this.start_play_year = in.readString();
        this.sales_num = in.readString();
        this.states = in.readString();
        this.browse_num = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.difficulty = in.readString();
        this.base_price = in.readString();
        this.reward = in.readString();
        this.help_ids = in.readString();
        this.welfare = in.readString();
        this.paly_start = in.readString();
        this.paly_end = in.readString();
        this.use_scope = in.readString();
        this.related_user = in.readString();
        // Position 35 mirrors the writeTypedList call; it uses TeacherData.CREATOR to build each
        // element and returns null when -1 was written.
        this.teacher = in.createTypedArrayList(TeacherData.CREATOR);
        // The FirstClassifyData class loader lets the class name stored by writeParcelable be
        // resolved; a null written there comes back as null.
        this.first_classify = in.readParcelable(FirstClassifyData.class.getClassLoader());
        this.periods_start_play = in.readString();
        this.periods_end_play = in.readString();
        this.periods_start_play_date = in.readString();
        this.periods_end_play_date = in.readString();
        this.chapter = in.readString();
    }

    /**
     * Parcel finds this public static CREATOR by name when unmarshalling a single instance or a
     * typed list, as TeacherBuyCourseBean does.
     */
    public static final Creator<TeacherBuyCourseData> CREATOR = new Creator<TeacherBuyCourseData>() {
        @Override
        public TeacherBuyCourseData createFromParcel(Parcel source) {
            return new TeacherBuyCourseData(source);
        }

        @Override
        public TeacherBuyCourseData[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for Parcel array reads.
            return new TeacherBuyCourseData[size];
        }
    };
}
