/*
 * Holds a record of seven string fields plus a list of MkItemData questions, made Parcelable so
 * the whole tree of items and their sub-items travels in one parcel. Parceling writes the strings
 * in declaration order and then the list, and the constructor reads them back in the same order.
 */
package com.calnovik.hall.model_analysis.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MkModelData implements Parcelable {

    /**
     * These seven strings are parceled in exactly this declaration order.
     */
    private String id, paper_id, name, paper_part_info, serial_number, models_score, question_num;
    /**
     * Exposed through getData and setData rather than accessors named after the field; setData
     * stores the given list reference itself without copying it.
     */
    private List<MkItemData> question_info;


    public List<MkItemData> getData() {
        return question_info;
    }

    public void setData(List<MkItemData> data) {
        this.question_info = data;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPaper_part_info() {
        return paper_part_info;
    }

    public void setPaper_part_info(String paper_part_info) {
        this.paper_part_info = paper_part_info;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public String getModels_score() {
        return models_score;
    }

    public void setModels_score(String models_score) {
        this.models_score = models_score;
    }

    public String getQuestion_num() {
        return question_num;
    }

    public void setQuestion_num(String question_num) {
        this.question_num = question_num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.paper_id);
        dest.writeString(this.name);
        dest.writeString(this.paper_part_info);
        dest.writeString(this.serial_number);
        dest.writeString(this.models_score);
        dest.writeString(this.question_num);
        // The question list is written last; each MkItemData in turn writes its own sub-questions,
        // so this one call serializes the full nesting.
        dest.writeTypedList(this.question_info);
    }

    protected MkModelData(Parcel in) {
        this.id = in.readString();
        this.paper_id = in.readString();
        this.name = in.readString();
        this.paper_part_info = in.readString();
        this.serial_number = in.readString();
        this.models_score = in.readString();
        this.question_num = in.readString();
        // Read last to match the writer; a null list stays null, and each element is rebuilt
        // through MkItemData.CREATOR, which in turn reads its MkSubItemData children.
        this.question_info = in.createTypedArrayList(MkItemData.CREATOR);
    }

    /**
     * Parcel uses this, as does any code reading a typed list of these objects.
     */
    public static final Parcelable.Creator<MkModelData> CREATOR = new Parcelable.Creator<MkModelData>() {
        @Override
        public MkModelData createFromParcel(Parcel source) {
            return new MkModelData(source);
        }

        @Override
        public MkModelData[] newArray(int size) {
            return new MkModelData[size];
        }
    };
}
