/*
 * Holds one question record: its content, its answer, fields named created, updated and deleted, a
 * report id and an int collection flag. It parcels the record for passing between Android
 * components. writeToParcel writes nineteen strings and two typed lists in declaration order, and
 * ends with is_collection as an int. The Parcel constructor reads the same sequence, and CREATOR
 * routes framework unparceling to it. Instances can also be built empty with the no-arg
 * constructor and filled through setters.
 */
package com.calnovik.hall.module_dotesting.bean;

import com.calnovik.hall.common_dotest.bean.KnowsNameBean;
import com.calnovik.hall.common_dotest.bean.QuesOptionBean;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SaveAgainData implements Parcelable {

    private String id;
    private String knows_id;
    private String classify_id;
    private String parent_id;
    private String ques_type;
    private String ques_stem;
    private String ques_stem_text;
    private List<QuesOptionBean> ques_option;
    private String right_answer;
    private String ques_analysis;
    private String ques_difficulty;
    private String sort;
    private String states;
    /**
     * deleted_at, created_at and updated_at are plain strings; nothing in this class parses or
     * checks their format.
     */
    private String deleted_at;
    private String created_id;
    private String created_at;
    private String updated_id;
    private String updated_at;
    /**
     * ques_id is a separate string from id. The two are parceled at different positions: id first
     * and ques_id nineteenth.
     */
    private String ques_id;
    private List<KnowsNameBean> knows_name;
    private String report_id;
    /**
     * is_collection is a primitive int, so it is never null. An object from the no-arg constructor
     * reports 0, and the parcel always carries a value for it. MrytQuesData keeps a value of the
     * same name as a String.
     */
    private int is_collection;

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public List<KnowsNameBean> getKnows_name() {
        return knows_name;
    }

    public void setKnows_name(List<KnowsNameBean> knows_name) {
        this.knows_name = knows_name;
    }

    public List<QuesOptionBean> getQues_option() {
        return ques_option;
    }

    public void setQues_option(List<QuesOptionBean> ques_option) {
        this.ques_option = ques_option;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKnows_id() {
        return knows_id;
    }

    public void setKnows_id(String knows_id) {
        this.knows_id = knows_id;
    }

    public String getClassify_id() {
        return classify_id;
    }

    public void setClassify_id(String classify_id) {
        this.classify_id = classify_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getQues_type() {
        return ques_type;
    }

    public void setQues_type(String ques_type) {
        this.ques_type = ques_type;
    }

    public String getQues_stem() {
        return ques_stem;
    }

    public void setQues_stem(String ques_stem) {
        this.ques_stem = ques_stem;
    }

    public String getQues_stem_text() {
        return ques_stem_text;
    }

    public void setQues_stem_text(String ques_stem_text) {
        this.ques_stem_text = ques_stem_text;
    }


    public String getRight_answer() {
        return right_answer;
    }

    public void setRight_answer(String right_answer) {
        this.right_answer = right_answer;
    }

    public String getQues_analysis() {
        return ques_analysis;
    }

    public void setQues_analysis(String ques_analysis) {
        this.ques_analysis = ques_analysis;
    }

    public String getQues_difficulty() {
        return ques_difficulty;
    }

    public void setQues_difficulty(String ques_difficulty) {
        this.ques_difficulty = ques_difficulty;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getStates() {
        return states;
    }

    public void setStates(String states) {
        this.states = states;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public String getCreated_id() {
        return created_id;
    }

    public void setCreated_id(String created_id) {
        this.created_id = created_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_id() {
        return updated_id;
    }

    public void setUpdated_id(String updated_id) {
        this.updated_id = updated_id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getQues_id() {
        return ques_id;
    }

    public void setQues_id(String ques_id) {
        this.ques_id = ques_id;
    }

    public String getReport_id() {
        return report_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    /**
     * Leaves the strings and lists null and is_collection at 0.
     */
    public SaveAgainData() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: id, knows_id, classify_id, parent_id, ques_type, ques_stem, ques_stem_text,
        // then ques_option eighth. It continues with right_answer through updated_at, then
        // ques_id, knows_name twentieth, report_id, and is_collection last. The constructor reads
        // strictly in this order, because each read takes the next value in the parcel.
        dest.writeString(this.id);
        dest.writeString(this.knows_id);
        dest.writeString(this.classify_id);
        dest.writeString(this.parent_id);
        dest.writeString(this.ques_type);
        dest.writeString(this.ques_stem);
        dest.writeString(this.ques_stem_text);
        // A null list is written as a marker and returns as null, not as an empty list.
        dest.writeTypedList(this.ques_option);
        dest.writeString(this.right_answer);
        dest.writeString(this.ques_analysis);
        dest.writeString(this.ques_difficulty);
        dest.writeString(this.sort);
        dest.writeString(this.states);
        dest.writeString(this.deleted_at);
        dest.writeString(this.created_id);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_id);
        dest.writeString(this.updated_at);
        dest.writeString(this.ques_id);
        dest.writeTypedList(this.knows_name);
        dest.writeString(this.report_id);
        // Written with writeInt and read with readInt. If the field's type changes to String or
        // Integer, both calls must change together, or the read takes this slot as the wrong kind
        // of value.
        dest.writeInt(this.is_collection);
    }

    protected SaveAgainData(Parcel in) {
        this.id = in.readString();
        this.knows_id = in.readString();
        this.classify_id = in.readString();
        this.parent_id = in.readString();
        this.ques_type = in.readString();
        this.ques_stem = in.readString();
        this.ques_stem_text = in.readString();
        // Elements are rebuilt with QuesOptionBean.CREATOR, so that type's own write and read
        // order must match.
        this.ques_option = in.createTypedArrayList(QuesOptionBean.CREATOR);
        this.right_answer = in.readString();
        this.ques_analysis = in.readString();
        this.ques_difficulty = in.readString();
        this.sort = in.readString();
        this.states = in.readString();
        this.deleted_at = in.readString();
        this.created_id = in.readString();
        this.created_at = in.readString();
        this.updated_id = in.readString();
        this.updated_at = in.readString();
        this.ques_id = in.readString();
        // Uses KnowsNameBean.CREATOR, the same element type MrytQuesData and MkSubItemData parcel,
        // so one change to that type affects all three.
        this.knows_name = in.createTypedArrayList(KnowsNameBean.CREATOR);
        this.report_id = in.readString();
        // Read last, matching the final writeInt in writeToParcel.
        this.is_collection = in.readInt();
    }

    public static final Creator<SaveAgainData> CREATOR = new Creator<SaveAgainData>() {
        @Override
        public SaveAgainData createFromParcel(Parcel source) {
            return new SaveAgainData(source);
        }

        @Override
        public SaveAgainData[] newArray(int size) {
            return new SaveAgainData[size];
        }
    };
}
