/*
 * Aggregates one course detail response: a comment summary, the course info record, chapter
 * entries, material entries, teachers and coupons. Parcelling writes info and comment as nested
 * Parcelables, then four typed lists in a fixed order. The Parcel constructor reads them back in
 * the same order, using each element type's CREATOR. getTeacherBean picks a teacher by its type
 * string.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldetec.www.common_coorinator.bean.TeacherBean;

import java.util.List;

public class CourseInfoBean implements Parcelable {

    private CommentsBean comment;

    private CourseInfoData info;

    private List<CourseInfoListBean> list;

    private List<DatumBean> datum;

    private List<TeacherBean> teacher;

    private List<CourseCouponData> coupon_list; //课程优惠券

    public CommentsBean getComment() {
        return comment;
    }

    public void setComment(CommentsBean comment) {
        this.comment = comment;
    }

    public CourseInfoData getInfo() {
        return info;
    }

    public void setInfo(CourseInfoData info) {
        this.info = info;
    }

    public List<CourseInfoListBean> getList() {
        return list;
    }

    public void setList(List<CourseInfoListBean> list) {
        this.list = list;
    }

    public List<DatumBean> getDatum() {
        return datum;
    }

    public void setDatum(List<DatumBean> datum) {
        this.datum = datum;
    }

    public List<TeacherBean> getTeacher() {
        return teacher;
    }

    public void setTeacher(List<TeacherBean> teacher) {
        this.teacher = teacher;
    }

    public List<CourseCouponData> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(List<CourseCouponData> coupon_list) {
        this.coupon_list = coupon_list;
    }

    /**
     * Linear scan that returns the first teacher whose getType() equals type; later entries with
     * the same type are never reached. It returns null when nothing matches. The teacher list must
     * have been set, because the loop iterates it directly.
     */
    public TeacherBean getTeacherBean(String type) {
        for (TeacherBean teacherBean : teacher) {
            if (teacherBean.getType().equals(type))
                return teacherBean;
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // info is written before comment, and the constructor reads them in that order.
        // writeParcelable records the class name first, which lets readParcelable find the right
        // CREATOR and also represent null.
        dest.writeParcelable(this.info, flags);
        dest.writeParcelable(this.comment, flags);
        // writeTypedList writes the size and then each element. A null list is written as size -1
        // and comes back as null from createTypedArrayList.
        dest.writeTypedList(this.list);
        dest.writeTypedList(this.datum);
        dest.writeTypedList(this.teacher);
        dest.writeTypedList(this.coupon_list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected CourseInfoBean(Parcel in) {
        this.info = in.readParcelable(CourseInfoData.class.getClassLoader());
        this.comment = in.readParcelable(CommentsBean.class.getClassLoader());
        // Each list is rebuilt with its element type's CREATOR, in the same order the four lists
        // were written.
        this.list = in.createTypedArrayList(CourseInfoListBean.CREATOR);
        this.datum = in.createTypedArrayList(DatumBean.CREATOR);
        this.teacher = in.createTypedArrayList(TeacherBean.CREATOR);
        this.coupon_list = in.createTypedArrayList(CourseCouponData.CREATOR);
    }

    public static final Creator<CourseInfoBean> CREATOR = new Creator<CourseInfoBean>() {
        @Override
        public CourseInfoBean createFromParcel(Parcel source) {
            return new CourseInfoBean(source);
        }

        @Override
        public CourseInfoBean[] newArray(int size) {
            return new CourseInfoBean[size];
        }
    };

    public CourseInfoBean() {

    }
}
