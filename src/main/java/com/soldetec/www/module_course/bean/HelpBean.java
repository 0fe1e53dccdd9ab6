/*
 * Wraps the list of common help entries for a course; CourseInfoData.getHelpTitle reads this list
 * to build its display line. The parcel form is only the typed list, rebuilt element by element
 * with HelpData's CREATOR.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 常见问题
 */
public class HelpBean implements Parcelable {

    private List<HelpData> list;

    public List<HelpData> getList() {
        return list;
    }

    public void setList(List<HelpData> list) {
        this.list = list;
    }

    public HelpBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as size -1, and createTypedArrayList in the constructor turns it
        // back into null.
        dest.writeTypedList(this.list);
    }

    protected HelpBean(Parcel in) {
        this.list = in.createTypedArrayList(HelpData.CREATOR);
    }

    public static final Parcelable.Creator<HelpBean> CREATOR = new Parcelable.Creator<HelpBean>() {
        @Override
        public HelpBean createFromParcel(Parcel source) {
            return new HelpBean(source);
        }

        @Override
        public HelpBean[] newArray(int size) {
            return new HelpBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
