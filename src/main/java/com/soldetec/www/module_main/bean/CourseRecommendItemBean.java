/*
 * One recommendation group with id, name, ordering number, classification id and its courses. Each
 * Integer field is parcelled as a presence byte followed by the int only when the value exists, so
 * null survives a round trip. The course list goes last as a typed list built with
 * CourseItemListData.CREATOR.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseRecommendItemBean implements Parcelable {

    /**
     * id, name and num start at 0 or an empty string. classify_id has no initialiser and starts
     * null.
     */
    private Integer id = 0;//	    视频推荐id (number, optional),
    private String name = "";//	    分类名称 (string, optional),
    private Integer num = 0;//	    排序(只在后台用) (number, optional),
    private List<CourseItemListData> course;//	    推荐课程或视频 (array[CourseRecommend], optional),
    private Integer classify_id;//	    分类ID (number, optional)

    public Integer getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CourseItemListData> getCourse() {
        return course;
    }

    public Integer getClassifyID() {
        return classify_id;
    }

    protected CourseRecommendItemBean(Parcel in) {
        // A 0 byte means the value was null and no int follows; any other byte means an int
        // follows. For id = 7 the parcel holds byte 1 then int 7, and for null it holds only byte
        // 0.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        name = in.readString();
        if (in.readByte() == 0) {
            num = null;
        } else {
            num = in.readInt();
        }
        if (in.readByte() == 0) {
            classify_id = null;
        } else {
            classify_id = in.readInt();
        }
        // Read last because writeToParcel writes the course list last. A null list reads back as
        // null.
        course = in.createTypedArrayList(CourseItemListData.CREATOR);
    }

    public static final Creator<CourseRecommendItemBean> CREATOR = new Creator<CourseRecommendItemBean>() {
        @Override
        public CourseRecommendItemBean createFromParcel(Parcel in) {
            return new CourseRecommendItemBean(in);
        }

        @Override
        public CourseRecommendItemBean[] newArray(int size) {
            return new CourseRecommendItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The null check has to come before writeInt, because writeInt unboxes the Integer and
        // would throw NullPointerException on null.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(name);
        if (num == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(num);
        }
        if (classify_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(classify_id);
        }
        // writeTypedList stores only each course's parcelled fields, so course entries come back
        // without the members that CourseItemListData leaves out of its parcel.
        dest.writeTypedList(course);
    }
}
