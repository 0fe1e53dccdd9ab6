/*
 * Pairs a MyAttentionListBean with a list of ClassifyListBean entries and moves both through an
 * Android Parcel.
 */
package com.calnovik.hall.common_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ClassifyBean implements Parcelable {

    private MyAttentionListBean myAttention;
    private List<ClassifyListBean> classify_list;

    public MyAttentionListBean getMyAttention() {
        return myAttention;
    }

    public void setMyAttention(MyAttentionListBean myAttention) {
        this.myAttention = myAttention;
    }

    public List<ClassifyListBean> getClassify_list() {
        return classify_list;
    }

    public void setClassify_list(List<ClassifyListBean> classify_list) {
        this.classify_list = classify_list;
    }

    public ClassifyBean() {
    }

    /**
     * Reads myAttention before classify_list, matching writeToParcel. readParcelable uses
     * MyAttentionListBean's class loader to locate its CREATOR, and returns null if null was
     * written.
     */
    protected ClassifyBean(Parcel in) {
        this.myAttention = in.readParcelable(MyAttentionListBean.class.getClassLoader());
        this.classify_list = in.createTypedArrayList(ClassifyListBean.CREATOR);
    }

    /**
     * Required by Android to recreate ClassifyBean objects and arrays from a Parcel.
     */
    public static final Creator<ClassifyBean> CREATOR = new Creator<ClassifyBean>() {
        @Override
        public ClassifyBean createFromParcel(Parcel source) {
            return new ClassifyBean(source);
        }

        @Override
        public ClassifyBean[] newArray(int size) {
            return new ClassifyBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable records the class name ahead of the object's data, which is how
     * readParcelable later finds the right CREATOR; a null myAttention round-trips as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.myAttention, flags);
        dest.writeTypedList(this.classify_list);
    }
}
