/*
 * Holds the data of one course: shop, titles, price, teacher and head teacher, live channel ids,
 * play times, in-class questionnaire, homework and study materials. It implements Parcelable so
 * the whole object, nested lists included, can be passed between Android components. Getters and
 * setters read and replace single fields. The getters for the three lists and for course_area_info
 * return the stored reference, so a caller's edits change this object. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order with the same types, because a
 * Parcel keeps values by position, not by name.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyLearData implements Parcelable {
    /**
     * Int ids, counts and flags default to 0 when never set, and String fields default to null.
     * Both defaults survive a Parcel round trip unchanged.
     */
    private int shop_id; //店铺
    private String title; //标题
    private int course_type; //课程类型
    private String subtitle; //副标题
    private String vid;
    private String course_cover; //图片
    private String price; //	单价
    private String teacher_name; //讲师名称
    private String welfare; //福利
    /**
     * Kept as a String, while teacher_id and admin_teacher_id are ints. Comparing it with a
     * numeric id needs a parse or a String conversion first.
     */
    private String course_classify_id; //课程专业id
    private int teacher_id; //讲师id
    private String teacher_avatar; //主讲老师头像
    private String admin_teacher_name; //班主任
    private int admin_teacher_id; //	班主任id
    private String admin_teacher_avatar; //班主任头像
    private String start_play_date; //开始时间
    private int is_playback; //回放标识 0没有回放视频 1有回放视频
    /**
     * Several ids are joined with commas in one string, e.g. "12,15,20", which split(",") turns
     * into three ids. Calling split on a null value throws a NullPointerException, so null has to
     * be checked first.
     */
    private String inclass_ques_ids; //课中问卷id以,分割
    private String homework_ques_ids; //课后作业id以,分割
    private String student_code; //编码
    private String channelId; //直播频道id
    private String room_video_id; //直播频道id
    private String pre_vedio_url; //预览视频地址
    private String periods_id; //当前课程开始播放的id（课程id）
    private String start_play;
    private String end_play;
    private int course_chapter_id; //直播套课课程表id
    private int chapter_count; //总节次
    /**
     * The only single nested object. It goes through writeParcelable, so a null value is allowed
     * and comes back as null.
     */
    private CourseAreaInfoData course_area_info; //当期正在播放的直播节次详细信息
    /**
     * Stored and parceled as a plain int. Nothing here limits it to the listed codes, so any other
     * number passes through unchanged.
     */
    private int play_type; // 播放标识，2预习，3授课，4回放'

    /**
     * Holds a number but is typed String, so it must be parsed before any arithmetic. For example,
     * Integer.parseInt("3") gives 3, while null or non-numeric text throws at that point, not
     * here.
     */
    private String periods_index; //当前播放序号0-7
    /**
     * Unlike is_playback, these flags are strings. A check such as "1".equals(value) compares them
     * correctly and also tolerates null.
     */
    private String inclass_ques_finished; //课中问卷完成状态 0未完成1完成
    private String homework_ques_finished; //课后作业完成状态 0未完成1完成
    private String play_today; //是否在上课时间 0没有1有

    /**
     * Each list may be null. A null list is written with size -1 and read back as null, while an
     * empty list comes back as an empty ArrayList.
     */
    private List<CourseQuesData> inclass_ques; //课中问卷
    private List<CourseQuesData> homework_ques; //课后作业

    private List<CourseDatumData> datum; //学习资料

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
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

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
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

    public int getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(int teacher_id) {
        this.teacher_id = teacher_id;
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

    public int getAdmin_teacher_id() {
        return admin_teacher_id;
    }

    public void setAdmin_teacher_id(int admin_teacher_id) {
        this.admin_teacher_id = admin_teacher_id;
    }

    public String getAdmin_teacher_avatar() {
        return admin_teacher_avatar;
    }

    public void setAdmin_teacher_avatar(String admin_teacher_avatar) {
        this.admin_teacher_avatar = admin_teacher_avatar;
    }

    public String getStart_play_date() {
        return start_play_date;
    }

    public void setStart_play_date(String start_play_date) {
        this.start_play_date = start_play_date;
    }

    public int getIs_playback() {
        return is_playback;
    }

    public void setIs_playback(int is_playback) {
        this.is_playback = is_playback;
    }

    public String getInclass_ques_ids() {
        return inclass_ques_ids;
    }

    public void setInclass_ques_ids(String inclass_ques_ids) {
        this.inclass_ques_ids = inclass_ques_ids;
    }

    public String getHomework_ques_ids() {
        return homework_ques_ids;
    }

    public void setHomework_ques_ids(String homework_ques_ids) {
        this.homework_ques_ids = homework_ques_ids;
    }

    public String getStudent_code() {
        return student_code;
    }

    public void setStudent_code(String student_code) {
        this.student_code = student_code;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getRoom_video_id() {
        return room_video_id;
    }

    public void setRoom_video_id(String room_video_id) {
        this.room_video_id = room_video_id;
    }

    public String getPre_vedio_url() {
        return pre_vedio_url;
    }

    public void setPre_vedio_url(String pre_vedio_url) {
        this.pre_vedio_url = pre_vedio_url;
    }

    public String getPeriods_id() {
        return periods_id;
    }

    public void setPeriods_id(String periods_id) {
        this.periods_id = periods_id;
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

    public int getCourse_chapter_id() {
        return course_chapter_id;
    }

    public void setCourse_chapter_id(int course_chapter_id) {
        this.course_chapter_id = course_chapter_id;
    }

    public int getChapter_count() {
        return chapter_count;
    }

    public void setChapter_count(int chapter_count) {
        this.chapter_count = chapter_count;
    }

    public CourseAreaInfoData getCourse_area_info() {
        return course_area_info;
    }

    public void setCourse_area_info(CourseAreaInfoData course_area_info) {
        this.course_area_info = course_area_info;
    }

    public int getPlay_type() {
        return play_type;
    }

    public void setPlay_type(int play_type) {
        this.play_type = play_type;
    }

    public String getPeriods_index() {
        return periods_index;
    }

    public void setPeriods_index(String periods_index) {
        this.periods_index = periods_index;
    }

    public String getInclass_ques_finished() {
        return inclass_ques_finished;
    }

    public void setInclass_ques_finished(String inclass_ques_finished) {
        this.inclass_ques_finished = inclass_ques_finished;
    }

    public String getHomework_ques_finished() {
        return homework_ques_finished;
    }

    public void setHomework_ques_finished(String homework_ques_finished) {
        this.homework_ques_finished = homework_ques_finished;
    }

    public String getPlay_today() {
        return play_today;
    }

    public void setPlay_today(String play_today) {
        this.play_today = play_today;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items changes this object.
     */
    public List<CourseQuesData> getInclass_ques() {
        return inclass_ques;
    }

    public void setInclass_ques(List<CourseQuesData> inclass_ques) {
        this.inclass_ques = inclass_ques;
    }

    public List<CourseQuesData> getHomework_ques() {
        return homework_ques;
    }

    public void setHomework_ques(List<CourseQuesData> homework_ques) {
        this.homework_ques = homework_ques;
    }

    public List<CourseDatumData> getDatum() {
        return datum;
    }

    public void setDatum(List<CourseDatumData> datum) {
        this.datum = datum;
    }

    /**
     * None of the written values are file descriptors, so the content bitmask is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all 37 fields in declaration order. Ints use writeInt and Strings use
        // writeString, and each must match the reader's method at the same position.
        dest.writeInt(this.shop_id);
        dest.writeString(this.title);
        dest.writeInt(this.course_type);
        dest.writeString(this.subtitle);
        dest.writeString(this.vid);
        dest.writeString(this.course_cover);
        dest.writeString(this.price);
        dest.writeString(this.teacher_name);
        dest.writeString(this.welfare);
        dest.writeString(this.course_classify_id);
        dest.writeInt(this.teacher_id);
        dest.writeString(this.teacher_avatar);
        dest.writeString(this.admin_teacher_name);
        dest.writeInt(this.admin_teacher_id);
        dest.writeString(this.admin_teacher_avatar);
        dest.writeString(this.start_play_date);
        dest.writeInt(this.is_playback);
        dest.writeString(this.inclass_ques_ids);
        dest.writeString(this.homework_ques_ids);
        dest.writeString(this.student_code);
        dest.writeString(this.channelId);
        dest.writeString(this.room_video_id);
        dest.writeString(this.pre_vedio_url);
        dest.writeString(this.periods_id);
        dest.writeString(this.start_play);
        dest.writeString(this.end_play);
        dest.writeInt(this.course_chapter_id);
        dest.writeInt(this.chapter_count);
        // writeParcelable writes the object's class name before its contents, or a null marker.
        // Passing flags on gives the nested object the same write context.
        dest.writeParcelable(this.course_area_info, flags);
        dest.writeInt(this.play_type);
        dest.writeString(this.periods_index);
        dest.writeString(this.inclass_ques_finished);
        dest.writeString(this.homework_ques_finished);
        dest.writeString(this.play_today);
        // writeTypedList writes the size first and then each item without its class name. The
        // reader must therefore supply the matching CREATOR for each list.
        dest.writeTypedList(this.inclass_ques);
        dest.writeTypedList(this.homework_ques);
        dest.writeTypedList(this.datum);
    }

    /**
     * Reads the fields back in the exact order writeToParcel wrote them. Adding a field means
     * inserting its write and its read at the same position in both methods. Otherwise every later
     * value is read into the wrong field or read with the wrong type.
     */
    protected MyLearData(Parcel in) {
        this.shop_id = in.readInt();
        this.title = in.readString();
        this.course_type = in.readInt();
        this.subtitle = in.readString();
        this.vid = in.readString();
        this.course_cover = in.readString();
        this.price = in.readString();
        this.teacher_name = in.readString();
        this.welfare = in.readString();
        this.course_classify_id = in.readString();
        this.teacher_id = in.readInt();
        this.teacher_avatar = in.readString();
        this.admin_teacher_name = in.readString();
        this.admin_teacher_id = in.readInt();
        this.admin_teacher_avatar = in.readString();
        this.start_play_date = in.readString();
        this.is_playback = in.readInt();
        this.inclass_ques_ids = in.readString();
        this.homework_ques_ids = in.readString();
        this.student_code = in.readString();
        this.channelId = in.readString();
        this.room_video_id = in.readString();
        this.pre_vedio_url = in.readString();
        this.periods_id = in.readString();
        this.start_play = in.readString();
        this.end_play = in.readString();
        this.course_chapter_id = in.readInt();
        this.chapter_count = in.readInt();
        // The class loader of CourseAreaInfoData resolves the class name stored by
        // writeParcelable.
        this.course_area_info = in.readParcelable(CourseAreaInfoData.class.getClassLoader());
        this.play_type = in.readInt();
        this.periods_index = in.readString();
        this.inclass_ques_finished = in.readString();
        this.homework_ques_finished = in.readString();
        this.play_today = in.readString();
        // The two questionnaire lists share one CREATOR but stay separate, because each read
        // consumes its own size prefix and items in turn.
        this.inclass_ques = in.createTypedArrayList(CourseQuesData.CREATOR);
        this.homework_ques = in.createTypedArrayList(CourseQuesData.CREATOR);
        this.datum = in.createTypedArrayList(CourseDatumData.CREATOR);
    }

    /**
     * Android looks this field up by the exact name CREATOR when it rebuilds the object from a
     * Parcel, so it has to stay public, static and final.
     */
    public static final Creator<MyLearData> CREATOR = new Creator<MyLearData>() {
        @Override
        public MyLearData createFromParcel(Parcel source) {
            return new MyLearData(source);
        }

        @Override
        public MyLearData[] newArray(int size) {
            // Only allocates the array. Every slot starts as null until the caller fills it.
            return new MyLearData[size];
        }
    };
}
