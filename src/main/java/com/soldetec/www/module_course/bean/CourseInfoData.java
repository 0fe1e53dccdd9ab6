/*
 * Carries the full detail record of one course: basic descriptive fields, price and counters,
 * free, collected and bought flags, first-level category and help data, plus chapters, teachers,
 * material groups, coupons, linked activities, period range and count, refund time, validity days
 * and a minimum activity discount. getHelpTitle builds one display line from up to four help
 * entries. Parcelling writes the scalar fields and the nested category and help objects in one
 * order, and the Parcel constructor reads them back in that order.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldetec.www.module_main.bean.ActivityItemBean;

import java.util.List;

//课程详情
public class CourseInfoData implements Parcelable {

    private int id;

    private String updated_at; // 上架时间

    private String title; // 标题

    private String subtitle; // 副标题

    private int course_type; //课程类型（1直播课、2录播课、3面授课、4导学）

    private String course_cover; //封面图片

    private String cover_video; //封面视频

    private int course_classify_id; //课程分类ID（课程标签ID）

    private String price; //课程价格

    private int states; //是否上架（1为上架，0为下架）

    private String vid; //课程视频ID

    private String difficulty; //难度系数（0-5）

    private String start_play_date; //上课时间

    private String start_play_year; //课程开课时间

    private String browse_num; //浏览量

    private String created_at; //创建时间

    private String type; //1是考试课程，2是公开课程

    private String sales_num; //销售量

    private int is_free; // 是否免费（1是，0否）

    private FirstClassifyData first_classify; //一级分类

    private HelpBean help; //常见问题和答案

    private int is_collect; //是否收藏（1已收藏，0未收藏）

    private int is_buy; //是否购买(1已购买，0未购买)

    private List<ActivityItemBean> activitys;//关联的活动

    private String advance_time; //提前时间设置（格式1d2h10m，1天2小时10分钟）

    private List<CourseInfoListBean> chapters;//章节

    private CommentsBean comments;//课程评价

    private List<TeacherData> teachers;//教师信息

    private List<DatumGroupBean> datum;//课程配套的资料

    private List<CourseCouponData> coupons;//优惠券

    //开课开始时间
    private String periods_start;

    //开课结束时间
    private String periods_end;

    //已开多少期课
    private int periods_count;

    //退票须知
    private Integer pull_off_time = 0;

    //课程有效期
    private Integer validity_day = 0;

    //组合购买活动最低折扣
    private Double activity_min_discount = 0d;


    /**
     * Returns the raw advance-time string unparsed; any parsing of the day, hour and minute parts
     * happens in callers.
     */
    public String getAdvanceTime() {
        return advance_time;
    }


    public List<CourseInfoListBean> getChapters() {
        return chapters;
    }


    public List<TeacherData> getTeachers() {
        return teachers;
    }


    public List<DatumGroupBean> getDatum() {
        return datum;
    }


    public List<CourseCouponData> getCoupons() {
        return coupons;
    }


    public CommentsBean getComments() {
        return comments;
    }

    public String getPeriodsStart() {
        return periods_start;
    }

    public String getPeriodsEnd() {
        return periods_end;
    }

    /**
     * Autoboxes the int field, so the result is never null; it is 0 when no value was set.
     */
    public Integer getPeriodsCount() {
        return periods_count;
    }

    /**
     * Returns validity_day, which starts at 0 unless replaced.
     */
    public Integer getValidDay() {
        return validity_day;
    }

    /**
     * Returns activity_min_discount, which starts at 0.0 unless replaced.
     */
    public Double getMinDiscount() {
        return activity_min_discount;
    }

    /**
     * Returns "" when help is null or its list is null or empty. Otherwise it joins the titles of
     * at most the first four entries, each followed by two tab characters. For example, titles A,
     * B, C, D, E give "A\t\tB\t\tC\t\tD\t\t"; E is dropped and the trailing tabs remain.
     */
    public String getHelpTitle() {
        if (help == null) {
            return "";
        }
        if (help.getList() == null || help.getList().size() == 0) {
            return "";
        }
        String temp = "";
        //最多展示四个
        int count = 0;
        for (HelpData data : help.getList()) {
            // The count is checked before appending, so the fifth iteration stops the loop and
            // exactly four titles are kept. With fewer than four entries, the loop simply ends.
            if (count == 4) {
                break;
            }

            // String concatenation turns a null title into the text "null" rather than throwing.
            temp += (data.getTitle() + "\t\t");
            count++;
        }
        return temp;
    }


    /**
     * Reads in the same order as writeToParcel. Only the fields written there are restored;
     * everything else keeps its initial value.
     */
    protected CourseInfoData(Parcel in) {
        id = in.readInt();
        updated_at = in.readString();
        title = in.readString();
        subtitle = in.readString();
        course_type = in.readInt();
        course_cover = in.readString();
        cover_video = in.readString();
        course_classify_id = in.readInt();
        price = in.readString();
        states = in.readInt();
        vid = in.readString();
        difficulty = in.readString();
        start_play_date = in.readString();
        start_play_year = in.readString();
        browse_num = in.readString();
        created_at = in.readString();
        type = in.readString();
        sales_num = in.readString();
        is_free = in.readInt();
        // The class loader lets readParcelable resolve the class name that writeParcelable stored.
        // A null category or help written earlier comes back as null.
        first_classify = in.readParcelable(FirstClassifyData.class.getClassLoader());
        help = in.readParcelable(HelpBean.class.getClassLoader());
        is_collect = in.readInt();
        is_buy = in.readInt();
    }

    /**
     * Looked up by CourseInfoBean's readParcelable call to rebuild the info object.
     */
    public static final Creator<CourseInfoData> CREATOR = new Creator<CourseInfoData>() {
        @Override
        public CourseInfoData createFromParcel(Parcel in) {
            return new CourseInfoData(in);
        }

        @Override
        public CourseInfoData[] newArray(int size) {
            return new CourseInfoData[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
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

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    public String getCover_video() {
        return cover_video;
    }

    public void setCover_video(String cover_video) {
        this.cover_video = cover_video;
    }

    public int getCourse_classify_id() {
        return course_classify_id;
    }

    public void setCourse_classify_id(int course_classify_id) {
        this.course_classify_id = course_classify_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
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

    public String getStart_play_year() {
        return start_play_year;
    }

    public void setStart_play_year(String start_play_year) {
        this.start_play_year = start_play_year;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSales_num() {
        return sales_num;
    }

    public void setSales_num(String sales_num) {
        this.sales_num = sales_num;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public FirstClassifyData getFirst_classify() {
        return first_classify;
    }

    public void setFirst_classify(FirstClassifyData first_classify) {
        this.first_classify = first_classify;
    }

    public HelpBean getHelp() {
        return help;
    }

    public void setHelp(HelpBean help) {
        this.help = help;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This sequence must match the Parcel constructor exactly. A new field has to be inserted
        // at the same position on both sides.
        parcel.writeInt(id);
        parcel.writeString(updated_at);
        parcel.writeString(title);
        parcel.writeString(subtitle);
        parcel.writeInt(course_type);
        parcel.writeString(course_cover);
        parcel.writeString(cover_video);
        parcel.writeInt(course_classify_id);
        parcel.writeString(price);
        parcel.writeInt(states);
        parcel.writeString(vid);
        parcel.writeString(difficulty);
        parcel.writeString(start_play_date);
        parcel.writeString(start_play_year);
        parcel.writeString(browse_num);
        parcel.writeString(created_at);
        parcel.writeString(type);
        parcel.writeString(sales_num);
        parcel.writeInt(is_free);
        // The flags argument is passed through unchanged to the nested category and help objects.
        parcel.writeParcelable(first_classify, i);
        parcel.writeParcelable(help, i);
        parcel.writeInt(is_collect);
        parcel.writeInt(is_buy);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
