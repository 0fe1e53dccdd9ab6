/*
 * Holds one record of thirty-four fields as a mutable Parcelable bean: thirty-one strings, two
 * nested lists and one int. Setters store values as given and getters return them unchanged, with
 * no parsing or validation. writeToParcel and the Parcel constructor walk the same sequence:
 * twenty-eight strings, the two typed lists, the int, then three more strings. ZjlxBean relies on
 * CREATOR here to rebuild each element of its list.
 */
package com.calnovik.hall.module_dotesting.bean;

import com.calnovik.hall.common_dotest.bean.KnowsNameBean;
import com.calnovik.hall.common_dotest.bean.QuesOptionBean;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ZjlxData implements Parcelable {

    /**
     * Every String field accepts null; writeString and readString carry null through a parcel
     * unchanged.
     */
    private String id;
    private String knows_id;
    private String classify_id;
    private String parent_id;
    private String ques_type;
    private String ques_stem;
    private String ques_stem_text;
    private String right_answer;
    private String ques_analysis;
    private String ques_difficulty;
    private String sort;
    private String states;
    private String deleted_at;
    private String created_id;
    private String created_at;
    private String updated_id;
    private String updated_at;
    private String ques_id;
    private String report_id;
    private String user_answer;
    private String ques_score;
    private String is_right;
    private String is_sub;
    private String report_info_id;
    private String ques_number;
    private String knows_skilled_rate;
    private String ques_stem_count;
    private String personal_count;
    /**
     * KnowsNameBean elements are parceled with that class's own CREATOR, which
     * createTypedArrayList needs on the way back in.
     */
    private List<KnowsNameBean> knows_name;
    /**
     * Uses the same scheme as knows_name, with QuesOptionBean.CREATOR used on the read side.
     */
    private List<QuesOptionBean> ques_option;
    /**
     * The only primitive field: it defaults to 0 and can never be null, unlike the String fields
     * around it.
     */
    private int is_collection;
    private String fallibility;
    private String correct_rate;
    private String ques_time;

    public String getQues_time() {
        return ques_time;
    }

    public void setQues_time(String ques_time) {
        this.ques_time = ques_time;
    }

    public String getCorrect_rate() {
        return correct_rate;
    }

    public void setCorrect_rate(String correct_rate) {
        this.correct_rate = correct_rate;
    }

    public String getFallibility() {
        return fallibility;
    }

    public void setFallibility(String fallibility) {
        this.fallibility = fallibility;
    }

    /**
     * Returns 0 for a record built with the no-arg constructor and never set.
     */
    public int getIs_collection() {
        return is_collection;
    }

    /**
     * Any int is stored; no range is enforced here.
     */
    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public List<KnowsNameBean> getKnows_name() {
        return knows_name;
    }

    /**
     * Stores the caller's list by reference, so later edits to that list are what a later
     * writeToParcel will send.
     */
    public void setKnows_name(List<KnowsNameBean> knows_name) {
        this.knows_name = knows_name;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<QuesOptionBean> getQues_option() {
        return ques_option;
    }

    /**
     * Also kept by reference; a null list is allowed and parcels as null.
     */
    public void setQues_option(List<QuesOptionBean> ques_option) {
        this.ques_option = ques_option;
    }

    public String getId() {
        return id;
    }

    /**
     * Stores the value as given; like every String setter here, it allows null and does no
     * trimming or checks.
     */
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

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public String getQues_score() {
        return ques_score;
    }

    public void setQues_score(String ques_score) {
        this.ques_score = ques_score;
    }

    public String getIs_right() {
        return is_right;
    }

    public void setIs_right(String is_right) {
        this.is_right = is_right;
    }

    public String getIs_sub() {
        return is_sub;
    }

    public void setIs_sub(String is_sub) {
        this.is_sub = is_sub;
    }

    public String getReport_info_id() {
        return report_info_id;
    }

    public void setReport_info_id(String report_info_id) {
        this.report_info_id = report_info_id;
    }

    public String getQues_number() {
        return ques_number;
    }

    public void setQues_number(String ques_number) {
        this.ques_number = ques_number;
    }

    public String getKnows_skilled_rate() {
        return knows_skilled_rate;
    }

    public void setKnows_skilled_rate(String knows_skilled_rate) {
        this.knows_skilled_rate = knows_skilled_rate;
    }

    public String getQues_stem_count() {
        return ques_stem_count;
    }

    public void setQues_stem_count(String ques_stem_count) {
        this.ques_stem_count = ques_stem_count;
    }

    public String getPersonal_count() {
        return personal_count;
    }

    public void setPersonal_count(String personal_count) {
        this.personal_count = personal_count;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format. The constructor reads the same slots in the
        // same sequence, so adding, removing or moving a field must be done the same way on both
        // sides, or every later value lands in the wrong field.
        dest.writeString(this.id);
        dest.writeString(this.knows_id);
        dest.writeString(this.classify_id);
        dest.writeString(this.parent_id);
        dest.writeString(this.ques_type);
        dest.writeString(this.ques_stem);
        dest.writeString(this.ques_stem_text);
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
        dest.writeString(this.report_id);
        dest.writeString(this.user_answer);
        dest.writeString(this.ques_score);
        dest.writeString(this.is_right);
        dest.writeString(this.is_sub);
        dest.writeString(this.report_info_id);
        dest.writeString(this.ques_number);
        dest.writeString(this.knows_skilled_rate);
        dest.writeString(this.ques_stem_count);
        dest.writeString(this.personal_count);
        // writeTypedList writes the size, or -1 for null, and then each element; for example, a
        // two-item list writes 2 followed by both elements, while a null list writes only -1.
        dest.writeTypedList(this.knows_name);
        dest.writeTypedList(this.ques_option);
        // Written between the lists and the last three strings, so it must be read at exactly that
        // point.
        dest.writeInt(this.is_collection);
        // These three strings come last, so a field appended after ques_time on both sides leaves
        // every earlier slot where it was.
        dest.writeString(this.fallibility);
        dest.writeString(this.correct_rate);
        dest.writeString(this.ques_time);
    }

    /**
     * Leaves every field null and is_collection at 0; values come in through the setters.
     */
    public ZjlxData() {
    }

    /**
     * Rebuilds the record by reading slots in the exact order writeToParcel wrote them.
     */
    protected ZjlxData(Parcel in) {
        this.id = in.readString();
        this.knows_id = in.readString();
        this.classify_id = in.readString();
        this.parent_id = in.readString();
        this.ques_type = in.readString();
        this.ques_stem = in.readString();
        this.ques_stem_text = in.readString();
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
        this.report_id = in.readString();
        this.user_answer = in.readString();
        this.ques_score = in.readString();
        this.is_right = in.readString();
        this.is_sub = in.readString();
        this.report_info_id = in.readString();
        this.ques_number = in.readString();
        this.knows_skilled_rate = in.readString();
        this.ques_stem_count = in.readString();
        this.personal_count = in.readString();
        // createTypedArrayList returns null when the size slot is -1, and otherwise a new
        // ArrayList of that many elements built with the given CREATOR, so null and empty lists
        // each survive the round trip as they were.
        this.knows_name = in.createTypedArrayList(KnowsNameBean.CREATOR);
        this.ques_option = in.createTypedArrayList(QuesOptionBean.CREATOR);
        // Read as a plain int, so a record parceled with is_collection 1 comes back as 1 and never
        // as null.
        this.is_collection = in.readInt();
        this.fallibility = in.readString();
        this.correct_rate = in.readString();
        this.ques_time = in.readString();
    }

    /**
     * ZjlxBean passes this CREATOR to createTypedArrayList, so each element of its list is rebuilt
     * here through the protected constructor.
     */
    public static final Parcelable.Creator<ZjlxData> CREATOR = new Parcelable.Creator<ZjlxData>() {
        @Override
        public ZjlxData createFromParcel(Parcel source) {
            return new ZjlxData(source);
        }

        @Override
        public ZjlxData[] newArray(int size) {
            return new ZjlxData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
