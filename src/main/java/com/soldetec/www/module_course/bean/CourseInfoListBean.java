/*
 * Represents a chapter node that can contain child nodes of the same type and holds a list of
 * lesson periods. getPeriods exposes only the first period, or null when there is none. Parcelling
 * writes id, title and the child list. The child list is rebuilt with this class's own CREATOR, so
 * every nested level is restored recursively.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseInfoListBean implements Parcelable {

    private String id;
    private String title;
    private String course_basis_id;
    private String serial_num;

    private List<CourseInfoListBean> child;

    //课时信息
    private List<CourseInfoChildData> periods;

    public List<CourseInfoListBean> getChild() {
        return child;
    }

    /**
     * Returns element 0 only; with three periods the other two are never returned. It returns null
     * when the list is null or empty, so callers must null-check.
     */
    public CourseInfoChildData getPeriods() {
        if (periods == null || periods.size() == 0) {
            return null;
        } else {
            return periods.get(0);
        }
    }

    public void setChild(List<CourseInfoListBean> child) {
        this.child = child;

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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        // Each child writes its own id, title and children in turn, so a nested tree is written
        // depth-first.
        dest.writeTypedList(this.child);
    }

    public CourseInfoListBean() {
    }


    protected CourseInfoListBean(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        // Uses this class's CREATOR, so each nested level goes through this same constructor. A
        // null child list, written as -1, comes back null.
        this.child = in.createTypedArrayList(CourseInfoListBean.CREATOR);
    }

    public static final Parcelable.Creator<CourseInfoListBean> CREATOR = new Parcelable.Creator<CourseInfoListBean>() {
        @Override
        public CourseInfoListBean createFromParcel(Parcel source) {
            return new CourseInfoListBean(source);
        }

        @Override
        public CourseInfoListBean[] newArray(int size) {
            return new CourseInfoListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
