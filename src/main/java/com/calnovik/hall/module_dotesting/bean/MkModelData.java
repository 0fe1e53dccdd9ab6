/*
 * Holds seven string values and a list of MkItemData, and carries them between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor are a pair: they must write and read
 * the same eight values in the same order. CREATOR hands that constructor to the framework when
 * the object is rebuilt. No public constructor is declared; the only one takes a Parcel and is
 * protected.
 */
package com.calnovik.hall.module_dotesting.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MkModelData implements Parcelable {
    private String id;
    private String paper_id;
    private String name;
    private String paper_part_info;
    private String serial_number;
    private String models_score;
    private String question_num;
    /**
     * question_info is read and written through getData and setData, not through accessors named
     * after the field. It is parceled last as a typed list. A null list comes back as null,
     * because writeTypedList writes a marker for it and createTypedArrayList returns null on that
     * marker.
     */
    private List<MkItemData> question_info;

    public List<MkItemData> getData() {
        return question_info;
    }

    public void setData(List<MkItemData> question_info) {
        this.question_info = question_info;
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
        // Returns 0 because none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the layout of the parcel, and the constructor below reads
        // the same eight values in that order. Adding, removing or moving a field here without the
        // same change there makes every later read take the wrong slot.
        dest.writeString(this.id);
        dest.writeString(this.paper_id);
        dest.writeString(this.name);
        dest.writeString(this.paper_part_info);
        dest.writeString(this.serial_number);
        dest.writeString(this.models_score);
        dest.writeString(this.question_num);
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
        // MkItemData.CREATOR rebuilds each element, so MkItemData must keep its own writes and
        // reads in step.
        this.question_info = in.createTypedArrayList(MkItemData.CREATOR);
    }

    public static final Creator<MkModelData> CREATOR = new Creator<MkModelData>() {
        @Override
        public MkModelData createFromParcel(Parcel source) {
            return new MkModelData(source);
        }

        @Override
        public MkModelData[] newArray(int size) {
            // Allocates an array of nulls of the requested size; the framework fills it when it
            // unparcels an array of this type.
            return new MkModelData[size];
        }
    };
}
