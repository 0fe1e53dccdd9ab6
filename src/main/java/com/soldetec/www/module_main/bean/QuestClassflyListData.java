/*
 * Describes one node of a major tree: id, name, type, grade, sort key, difficulty, package
 * duration, parent id, and a child list of the same type. Nesting can go to any depth.
 * writeToParcel writes the children with writeTypedList, and the Parcel constructor reads them
 * back with this class's own CREATOR, which runs the constructor again for each child. The parent
 * is referenced only by its id string, so parceling follows only the downward child links.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 专业列表
 */
public class QuestClassflyListData implements Parcelable {
    private String id; //专业id
    private String name;
    private String type;
    private String classify_grade;  //专业年级 l1 l2 l3
    private String sort;
    private String difficulty;
    private String packageDuration;
    /**
     * Links to the parent node by its id string only. Nothing here checks it against any child
     * list.
     */
    private String parent_id;
    /**
     * Null and empty differ here. A null list is written with size -1 and comes back null, while
     * an empty list comes back as an empty ArrayList.
     */
    private List<QuestClassflyListData> child;



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClassify_grade() {
        return classify_grade;
    }

    public void setClassify_grade(String classify_grade) {
        this.classify_grade = classify_grade;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public String getPackageDuration() {
        return packageDuration;
    }

    public void setPackageDuration(String packageDuration) {
        this.packageDuration = packageDuration;
    }

    /**
     * The accessor is named getParentID while the field is parent_id. Both accessors use that same
     * field.
     */
    public String getParentID() { return parent_id; }

    public void setParentID(String parent_id) { this.parent_id = parent_id; }

    public void setChild(List<QuestClassflyListData> child) { this.child = child; }

    public List<QuestClassflyListData> getChild() { return child; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.classify_grade);
        dest.writeString(this.sort);
        dest.writeString(this.difficulty);
        dest.writeString(this.packageDuration);
        dest.writeString(this.parent_id);
        dest.writeTypedList(this.child);
    }

    /**
     * Reads the same eight strings and the child list, in the same order as writeToParcel.
     */
    protected QuestClassflyListData(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.type = in.readString();
        this.classify_grade = in.readString();
        this.sort = in.readString();
        this.difficulty = in.readString();
        this.packageDuration = in.readString();
        this.parent_id = in.readString();
        // CREATOR is this class's own static field, already set by the time any instance is
        // rebuilt, so each child with children recurses. A tree three levels deep nests three
        // constructor calls.
        this.child = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<QuestClassflyListData> CREATOR = new Creator<QuestClassflyListData>() {
        @Override
        public QuestClassflyListData createFromParcel(Parcel source) {
            return new QuestClassflyListData(source);
        }

        @Override
        public QuestClassflyListData[] newArray(int size) {
            return new QuestClassflyListData[size];
        }
    };
}
