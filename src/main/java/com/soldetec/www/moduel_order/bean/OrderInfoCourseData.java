/*
 * Holds one course record for an order and carries it between Android components as a Parcelable.
 * Of its 26 fields, 5 are ints, 19 are Strings, one is a list of HelpData and one is a nested
 * FirstClassifyData. writeToParcel writes them in declaration order with a write call matched to
 * each type, and the Parcel constructor, reached through CREATOR, reads them back with the
 * matching read calls in the same order. The getters and setters store and return values
 * unchanged. The list and the nested object are parcelled by their own CREATOR and writeToParcel,
 * so those types must stay Parcelable.
 */
package com.soldetec.www.moduel_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldetec.www.module_course.bean.HelpData;

import java.util.List;

public class OrderInfoCourseData implements Parcelable {

    /**
     * The five int fields default to 0 when never set, so 0 here cannot be told apart from an
     * unset value; the String fields default to null instead.
     */
    private int id;
    private String title;
    private String subtitle;
    private int course_type;
    private String type;
    private String course_cover;
    private String help_ids;
    private String welfare;
    private int course_classify_id;
    private String start_play_date;
    private String start_play_year;
    private String course_play_start;
    private String course_play_end;
    private int teacher_id;
    private String teacher_name;
    private String teacher_avatar;
    private int admin_teacher_id;
    private String admin_teacher_name;
    private String admin_teacher_avatar;
    private String periods_start_play;
    private String periods_end_play;
    private String periods_start_play_date;
    private String periods_end_play_date;
    /**
     * Kept as the list object handed to setHelps, not a copy, so changes made by the caller
     * through either reference are shared.
     */
    private List<HelpData> helps;
    /**
     * Nested Parcelable; parcelled with its class name, so FirstClassifyData must keep its own
     * CREATOR for the read in the constructor to succeed.
     */
    private FirstClassifyData first_classify;
    private String is_valid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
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

    public int getCourse_classify_id() {
        return course_classify_id;
    }

    public void setCourse_classify_id(int course_classify_id) {
        this.course_classify_id = course_classify_id;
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

    public String getCourse_play_start() {
        return course_play_start;
    }

    public void setCourse_play_start(String course_play_start) {
        this.course_play_start = course_play_start;
    }

    public String getCourse_play_end() {
        return course_play_end;
    }

    public void setCourse_play_end(String course_play_end) {
        this.course_play_end = course_play_end;
    }

    public int getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(int teacher_id) {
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

    public int getAdmin_teacher_id() {
        return admin_teacher_id;
    }

    public void setAdmin_teacher_id(int admin_teacher_id) {
        this.admin_teacher_id = admin_teacher_id;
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

    public List<HelpData> getHelps() {
        return helps;
    }

    public void setHelps(List<HelpData> helps) {
        this.helps = helps;
    }

    public FirstClassifyData getFirst_classify() {
        return first_classify;
    }

    public void setFirst_classify(FirstClassifyData first_classify) {
        this.first_classify = first_classify;
    }

    public String getIs_valid() {
        return is_valid;
    }

    public void setIs_valid(String is_valid) {
        this.is_valid = is_valid;
    }

    /**
     * Reads positionally, so each read must match both the type and the position of the
     * corresponding write. Reading an int where a String was written would not fail outright: it
     * would misread bytes and shift every later field, so even one mismatch corrupts all the
     * fields after it.
     */
    protected OrderInfoCourseData(Parcel in) {
        id = in.readInt();
        title = in.readString();
        subtitle = in.readString();
        course_type = in.readInt();
        type = in.readString();
        course_cover = in.readString();
        help_ids = in.readString();
        welfare = in.readString();
        course_classify_id = in.readInt();
        start_play_date = in.readString();
        start_play_year = in.readString();
        course_play_start = in.readString();
        course_play_end = in.readString();
        teacher_id = in.readInt();
        teacher_name = in.readString();
        teacher_avatar = in.readString();
        admin_teacher_id = in.readInt();
        admin_teacher_name = in.readString();
        admin_teacher_avatar = in.readString();
        periods_start_play = in.readString();
        periods_end_play = in.readString();
        periods_start_play_date = in.readString();
        periods_end_play_date = in.readString();
        // Pairs with writeTypedList below: a null list is written as a length marker of -1 and
        // comes back as null here, while an empty list comes back as an empty ArrayList.
        // HelpData.CREATOR builds each element.
        helps = in.createTypedArrayList(HelpData.CREATOR);
        // Pairs with writeParcelable: the class name is read first and resolved with
        // FirstClassifyData's class loader, then that class's CREATOR rebuilds the object; a null
        // written value comes back as null.
        first_classify = in.readParcelable(FirstClassifyData.class.getClassLoader());
        is_valid = in.readString();
    }

    /**
     * The write order here defines the wire layout. To add a field, append the matching write and
     * read in both methods at the same position, for example after is_valid in each.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeInt(course_type);
        dest.writeString(type);
        dest.writeString(course_cover);
        dest.writeString(help_ids);
        dest.writeString(welfare);
        dest.writeInt(course_classify_id);
        dest.writeString(start_play_date);
        dest.writeString(start_play_year);
        dest.writeString(course_play_start);
        dest.writeString(course_play_end);
        dest.writeInt(teacher_id);
        dest.writeString(teacher_name);
        dest.writeString(teacher_avatar);
        dest.writeInt(admin_teacher_id);
        dest.writeString(admin_teacher_name);
        dest.writeString(admin_teacher_avatar);
        dest.writeString(periods_start_play);
        dest.writeString(periods_end_play);
        dest.writeString(periods_start_play_date);
        dest.writeString(periods_end_play_date);
        // writeTypedList writes each HelpData without its class name, which is why the constructor
        // must name HelpData.CREATOR explicitly.
        dest.writeTypedList(helps);
        // Passes the incoming flags through so the nested object is written under the same
        // parcelling context as this one.
        dest.writeParcelable(first_classify, flags);
        dest.writeString(is_valid);
    }

    /**
     * Returns 0; neither this class nor its fields declare file descriptors in the shown code.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Public static CREATOR required by Parcelable: Android finds it by name to rebuild instances,
     * including the nested reads performed by classes that contain this one. newArray returns an
     * array of nulls of the given size.
     */
    public static final Creator<OrderInfoCourseData> CREATOR = new Creator<OrderInfoCourseData>() {
        @Override
        public OrderInfoCourseData createFromParcel(Parcel in) {
            return new OrderInfoCourseData(in);
        }

        @Override
        public OrderInfoCourseData[] newArray(int size) {
            return new OrderInfoCourseData[size];
        }
    };
}
