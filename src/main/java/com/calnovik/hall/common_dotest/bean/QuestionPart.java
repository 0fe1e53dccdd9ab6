/*
 * Groups sub-questions of a QuestionBean under a named, sorted section with its own attachments,
 * and travels inside its parent as a Parcelable. The Parcel constructor reads id, name,
 * attachments, sort and questions in the same order writeToParcel writes them. Each nested
 * question is rebuilt through QuestionBean.CREATOR, which also rebuilds its options and section
 * codes.
 */
package com.calnovik.hall.common_dotest.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class QuestionPart implements Parcelable {
    public Integer id = 0;
    public String part_name = "";
    public Integer sort = 0;

    public List<QuestionAttachFile> part_attachment = new ArrayList<>();
    public List<QuestionBean> questions = new ArrayList<>();


    /**
     * A presence byte of 0 restores id or sort as 0, not null, so a null written out reads back as
     * 0.
     */
    protected QuestionPart(Parcel in) {
        if (in.readByte() == 0) {
            id = 0;
        } else {
            id = in.readInt();
        }
        part_name = in.readString();
        // A list written as null by writeTypedList comes back null, which is why the path helpers
        // below check part_attachment for null.
        part_attachment = in.createTypedArrayList(QuestionAttachFile.CREATOR);
        if (in.readByte() == 0) {
            sort = 0;
        } else {
            sort = in.readInt();
        }
        questions = in.createTypedArrayList(QuestionBean.CREATOR);
    }

    public static final Creator<QuestionPart> CREATOR = new Creator<QuestionPart>() {
        @Override
        public QuestionPart createFromParcel(Parcel in) {
            return new QuestionPart(in);
        }

        @Override
        public QuestionPart[] newArray(int size) {
            return new QuestionPart[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (id == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(id);
        }
        parcel.writeString(part_name);
        parcel.writeTypedList(part_attachment);
        if (sort == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(sort);
        }
        parcel.writeTypedList(questions);
    }

    public QuestionPart(){

    }

    public String getPartsName(){
        return part_name;
    }

    public Integer getSort(){
        return sort;
    }

    /**
     * Returns the first non-empty attachment path of any type, or an empty string when the list is
     * null or holds none.
     */
    public String filePath(){
        if (part_attachment == null){
            return "";
        }

        for (QuestionAttachFile file:this.part_attachment){
            if (file.file_path.length() > 0 ){
                return file.file_path;
            }
        }
        return "";
    }

    /**
     * Keeps attachment order and skips empty paths; getImagePaths applies the same filter with its
     * own type literal.
     */
    public List<String> getMusicPaths(){
        List<String> filesPath = new ArrayList<>();
        if (part_attachment != null){
            for (QuestionAttachFile file: part_attachment){
                if (file.file_type.equals("音频")){
                    if (file.file_path.length() > 0){
                        filesPath.add(file.file_path);
                    }
                }
            }
        }
        return filesPath;
    }

    public List<String> getImagePaths(){
        List<String> filesPath = new ArrayList<>();
        if (part_attachment != null){
            for (QuestionAttachFile file: part_attachment){
                if (file.file_type.equals("图片")){
                    if (file.file_path.length() > 0){
                        filesPath.add(file.file_path);
                    }
                }
            }
        }
        return filesPath;
    }

    public List<QuestionBean> getQuestions(){
        return questions;
    }
}
