/*
 * A category with a title, an image and a nested list of ClassifyGambitListBean entries;
 * parcelling writes the two strings and then the list, and reading mirrors that order.
 */
package com.calnovik.hall.common_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ClassifyListBean implements Parcelable {

    private String title;
    private String image;
    private List<ClassifyGambitListBean> gambit_list;

    public ClassifyListBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public List<ClassifyGambitListBean> getGambit_list() {
        return gambit_list;
    }

    protected ClassifyListBean(Parcel in) {
        this.title = in.readString();
        this.image = in.readString();
        // Reads each entry with ClassifyGambitListBean.CREATOR; a list written as null comes back
        // null, not empty.
        this.gambit_list = in.createTypedArrayList(ClassifyGambitListBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.image);
        // Writes a count and then each element through that element's own writeToParcel; a null
        // list is written as the count -1.
        dest.writeTypedList(this.gambit_list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClassifyListBean> CREATOR = new Creator<ClassifyListBean>() {
        @Override
        public ClassifyListBean createFromParcel(Parcel source) {
            return new ClassifyListBean(source);
        }

        @Override
        public ClassifyListBean[] newArray(int size) {
            return new ClassifyListBean[size];
        }
    };
}
