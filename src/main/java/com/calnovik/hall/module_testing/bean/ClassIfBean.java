/*
 * Represents a classification entry with its id, name, parent, grade and two counts, either built
 * directly by callers or restored from a Parcel. writeToParcel and the Parcel constructor move all
 * six string fields in one fixed order, so a new field must be added to both at the same position.
 */
package com.calnovik.hall.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassIfBean implements Parcelable {
    private String classify_id;
    private String name;
    private String parent_id;
    private String classify_grade;
    private String count;
    private String right_count;


    public String getRight_count() {
        return right_count;
    }

    public void setRight_count(String right_count) {
        this.right_count = right_count;
    }

    /**
     * Leaves parent_id, classify_grade and right_count null; writeString and readString carry
     * those nulls through a Parcel unchanged.
     */
    public ClassIfBean(String id, String name, String count) {
        this.classify_id = id;
        this.name = name;
        this.count = count;
    }

    /**
     * Same as the three-argument form but also sets right_count; parent_id and classify_grade
     * still stay null until their setters are called.
     */
    public ClassIfBean(String id, String name, String count,String right_count) {
        this.classify_id = id;
        this.name = name;
        this.count = count;
        this.right_count=right_count;
    }

    public String getClassify_id() {
        return classify_id;
    }

    public void setClassify_id(String classify_id) {
        this.classify_id = classify_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getClassify_grade() {
        return classify_grade;
    }

    public void setClassify_grade(String classify_grade) {
        this.classify_grade = classify_grade;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.classify_id);
        parcel.writeString(this.name);
        parcel.writeString(this.parent_id);
        parcel.writeString(this.classify_grade);
        parcel.writeString(this.count);
        parcel.writeString(this.right_count);
    }


    public static final Creator<ClassIfBean> CREATOR = new Creator<ClassIfBean>() {
        @Override
        public ClassIfBean createFromParcel(Parcel source) {
            return new ClassIfBean(source);
        }

        @Override
        public ClassIfBean[] newArray(int size) {
            return new ClassIfBean[size];
        }
    };

    public ClassIfBean() {
    }


    /**
     * All six reads are strings, so a misordered read does not throw: swapping the first two would
     * put the name into classify_id and the id into name.
     */
    protected ClassIfBean(Parcel pc) {
        this.classify_id = pc.readString();
        this.name = pc.readString();
        this.parent_id = pc.readString();
        this.classify_grade = pc.readString();
        this.count = pc.readString();
        this.right_count = pc.readString();

    }

}
