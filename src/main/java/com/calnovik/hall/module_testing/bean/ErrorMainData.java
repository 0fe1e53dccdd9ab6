/*
 * Models one node of a wrong-question classification tree: id, name, parent, grade, total, wrong
 * and right counts, plus child nodes of the same type. Parcelling is recursive: writeToParcel ends
 * with the subcat list, and the Parcel constructor rebuilds it through this class's own CREATOR,
 * which reads each child's fields and its children in turn. isExpand has no accessor here but
 * still travels through the Parcel as a single byte.
 */
package com.calnovik.hall.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ErrorMainData implements Parcelable {
    private String classify_id;
    private String name;
    private String parent_id;
    private String count;
    private int classify_grade;
    private String error_count;
    private String right_count;
    /**
     * Stored in the Parcel as 1 for true and 0 for false; it starts false on a new instance.
     */
    private boolean isExpand;

    public String getError_count() {
        return error_count;
    }

    public void setError_count(String error_count) {
        this.error_count = error_count;
    }

    public String getRight_count() {
        return right_count;
    }

    public void setRight_count(String right_count) {
        this.right_count = right_count;
    }

    /**
     * Child nodes; a null list comes back null and an empty list comes back empty after
     * parcelling, so leaf nodes may hold either.
     */
    private List<ErrorMainData> subcat;

    public int getClassify_grade() {
        return classify_grade;
    }

    public void setClassify_grade(int classify_grade) {
        this.classify_grade = classify_grade;
    }

    public List<ErrorMainData> getSubcat() {
        return subcat;
    }

    public void setSubcat(List<ErrorMainData> subcat) {
        this.subcat = subcat;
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

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public ErrorMainData() {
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
        parcel.writeString(this.count);
        // classify_grade is the only int among the scalar values, so it must be read with readInt
        // at this same position; reading it with readString would misalign every value after it.
        parcel.writeInt(this.classify_grade);
        parcel.writeString(this.error_count);
        parcel.writeString(this.right_count);
        parcel.writeByte(this.isExpand ? (byte) 1 : (byte) 0);
        parcel.writeTypedList(this.subcat);
    }





    public static final Creator<ErrorMainData> CREATOR = new Creator<ErrorMainData>() {
        @Override
        public ErrorMainData createFromParcel(Parcel source) {
            return new ErrorMainData(source);
        }

        @Override
        public ErrorMainData[] newArray(int size) {
            return new ErrorMainData[size];
        }
    };

    protected ErrorMainData(Parcel pc) {
        this.classify_id = pc.readString();
        this.name = pc.readString();
        this.parent_id = pc.readString();
        this.count = pc.readString();
        this.classify_grade = pc.readInt();
        this.error_count = pc.readString();
        this.right_count = pc.readString();
        // Any non-zero byte counts as true, which matches the 1 or 0 written above.
        this.isExpand = pc.readByte() != 0;
        this.subcat = pc.createTypedArrayList(ErrorMainData.CREATOR);
    }
}
