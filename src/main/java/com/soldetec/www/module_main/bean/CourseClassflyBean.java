/*
 * Wraps a list of FilterType filters so it can travel as a Parcelable. writeToParcel stores the
 * list with writeList, and the Parcel constructor reads it back into a freshly created ArrayList.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.wb.baselib.bean.FilterType;

import java.util.ArrayList;
import java.util.List;

public class CourseClassflyBean implements Parcelable {
    private List<FilterType> app;

    public List<FilterType> getApp() {
        return app;
    }

    public void setApp(List<FilterType> app) {
        this.app = app;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList records each element's type together with its value, which is why the reading
        // side has to supply a class loader.
        dest.writeList(app);
    }

    public CourseClassflyBean() {
    }

    protected CourseClassflyBean(Parcel in) {
        // The list is created before readList fills it, so an instance built from a parcel starts
        // with a non-null app.
        this.app = new ArrayList<FilterType>();
        // FilterType's own class loader is passed so the element class can be resolved while the
        // list is unpacked.
        in.readList(this.app, FilterType.class.getClassLoader());
    }

    public static final Parcelable.Creator<CourseClassflyBean> CREATOR = new Parcelable.Creator<CourseClassflyBean>() {
        @Override
        public CourseClassflyBean createFromParcel(Parcel in) {
            return new CourseClassflyBean(in);
        }

        @Override
        public CourseClassflyBean[] newArray(int size) {
            return new CourseClassflyBean[size];
        }
    };
}
