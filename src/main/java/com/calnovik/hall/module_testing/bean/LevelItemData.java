/*
 * Describes one level entry: ids, name, type, grade, sort, difficulty, paper counts, a join state,
 * and a start and end time. The ten descriptive values are strings, while the join state and the
 * times are boxed numbers defaulting to 0, exposed only through getCanJoin, getStartTime and
 * getEndTime. Parcelling writes the strings with writeString and the numbers with writeValue, and
 * the Parcel constructor must read each value with the matching call.
 */
package com.calnovik.hall.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

public  class LevelItemData implements Parcelable {

    private String id;
    private String parent_id;
    private String name;
    private String type;
    private String classify_grade;
    private String sort;
    private String difficulty;
    private String paper_count;
    private String paper_done_count;
    private String self_done_count;
    /**
     * Defaults to 0, so getCanJoin returns a number on a fresh instance; because it is boxed it
     * can still hold null, which writeValue and readValue carry through a Parcel unchanged.
     */
    private  Integer join_exam_states = 0;
    /**
     * Both times are Long and default to 0; nothing here converts or compares them, so they keep
     * whatever unit the source supplied.
     */
    private  Long question_start_time = 0L;
    private  Long question_end_time = 0L;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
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

    public String getPaper_count() {
        return paper_count;
    }

    public void setPaper_count(String paper_count) {
        this.paper_count = paper_count;
    }

    public String getPaper_done_count() {
        return paper_done_count;
    }

    public void setPaper_done_count(String paper_done_count) {
        this.paper_done_count = paper_done_count;
    }

    public String getSelf_done_count() {
        return self_done_count;
    }

    public void setSelf_done_count(String self_done_count) {
        this.self_done_count = self_done_count;
    }

    public Integer getCanJoin(){ return join_exam_states; }
    public Long getStartTime(){ return question_start_time; }
    public Long getEndTime(){ return question_end_time; }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ten strings, from id to self_done_count, then the join state and the two times. The
     * Parcel constructor reads the same values in the same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(this.id);
    parcel.writeString(this.parent_id);
    parcel.writeString(this.name);
    parcel.writeString(this.type);
    parcel.writeString(this.classify_grade);
    parcel.writeString(this.sort);
    parcel.writeString(this.difficulty);
    parcel.writeString(this.paper_count);
    parcel.writeString(this.paper_done_count);
    parcel.writeString(this.self_done_count);
    // writeValue puts a type tag before each number, so readValue knows whether an Integer, a Long
    // or a null follows; a plain writeInt here would not match the readValue calls in the
    // constructor.
    parcel.writeValue(this.join_exam_states);
    parcel.writeValue(this.question_start_time);
    parcel.writeValue(this.question_end_time);

    }



    public static final Creator<LevelItemData> CREATOR = new Creator<LevelItemData>() {
        @Override
        public LevelItemData createFromParcel(Parcel source) {
            return new LevelItemData(source);
        }

        @Override
        public LevelItemData[] newArray(int size) {
            return new LevelItemData[size];
        }
    };

    /**
     * Reads must stay in the write order. Because the first ten values are strings, swapping two of
     * those reads silently exchanges their values.
     */
    protected LevelItemData(Parcel pc) {
        this.id = pc.readString();
        this.parent_id = pc.readString();
        this.name = pc.readString();
        this.type = pc.readString();
        this.classify_grade = pc.readString();
        this.sort = pc.readString();
        this.difficulty = pc.readString();
        this.paper_count = pc.readString();
        this.paper_done_count = pc.readString();
        this.self_done_count = pc.readString();
        // readValue returns whatever type the tag names, so each cast must match its write: if the
        // join-state read and the start-time read were swapped, the Integer value would be cast to
        // Long and throw ClassCastException.
        this.join_exam_states = (Integer) pc.readValue(Integer.class.getClassLoader());
        this.question_start_time = (Long) pc.readValue(Long.class.getClassLoader());
        this.question_end_time = (Long) pc.readValue(Long.class.getClassLoader());
    }
}
