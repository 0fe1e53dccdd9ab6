/*
 * Holds a child question held in MkItemData's sub_question list: string fields plus option,
 * knowledge and attachment lists, carried as a Parcelable. Field declarations are scattered
 * between the accessors, but only the call order in writeToParcel and the Parcel constructor fixes
 * the layout. The two must stay identical, because MkItemData embeds this layout inside its own
 * parcel.
 */
package com.calnovik.hall.model_analysis.bean;

import com.calnovik.hall.common_dotest.bean.KnowsNameBean;
import com.calnovik.hall.common_dotest.bean.QuesOptionBean;
import com.calnovik.hall.common_dotest.bean.QuestionAttachFile;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MkSubItemData implements Parcelable {

    /**
     * ques_stem_text and classify_id have no accessor here but are still carried through the
     * parcel.
     */
    private String ques_id, ques_type, ques_stem, ques_stem_text, knows_id, right_answer,
            ques_difficulty, classify_id,ques_analysis;
    private String user_answer;

    public List<QuesOptionBean> getQues_option() {
        return ques_option;
    }

    public void setQues_option(List<QuesOptionBean> ques_option) {
        this.ques_option = ques_option;
    }

    private List<QuesOptionBean> ques_option;
    /**
     * The field is named knows_info while its accessors are getKnows_name and setKnows_name.
     */
    private List<KnowsNameBean> knows_info;
    private String question_score;

    public String getQuestion_number() {
        return question_number;
    }

    public void setQuestion_number(String question_number) {
        this.question_number = question_number;
    }

    /**
     * Declared after its accessors; Java field order has no effect on parceling, which follows the
     * method calls only.
     */
    private String question_number;

    public String getQues_id() {
        return ques_id;
    }

    public void setQues_id(String ques_id) {
        this.ques_id = ques_id;
    }




    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public String getQues_difficulty() {
        return ques_difficulty;
    }

    public void setQues_difficulty(String ques_difficulty) {
        this.ques_difficulty = ques_difficulty;
    }

    public String getKnows_id() {
        return knows_id;
    }

    public void setKnows_id(String knows_id) {
        this.knows_id = knows_id;
    }

    public List<KnowsNameBean> getKnows_name() {
        return knows_info;
    }

    public void setKnows_name(List<KnowsNameBean> knows_name) {
        this.knows_info = knows_name;
    }

    public List<QuestionAttachFile> getFile() {
        return file;
    }

    public void setFile(List<QuestionAttachFile> file) {
        this.file = file;
    }

    private List<QuestionAttachFile> file;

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

    public String getQuestion_score() {
        return question_score;
    }

    public void setQuestion_score(String question_score) {
        this.question_score = question_score;
    }
    public MkSubItemData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // In this layout, strings and typed lists interleave, and question_score, file and
        // question_number come near the end, after knows_info; the constructor reads in this same
        // order.
        dest.writeString(this.ques_id);
        dest.writeString(this.ques_type);
        dest.writeString(this.ques_stem);
        dest.writeString(this.ques_stem_text);
        dest.writeString(this.knows_id);
        // For a non-null list, writeTypedList writes the size and then each QuesOptionBean's own
        // data; a null list becomes -1.
        dest.writeTypedList(this.ques_option);
        dest.writeString(this.right_answer);
        dest.writeString(this.ques_difficulty);
        dest.writeString(this.classify_id);
        dest.writeString(this.ques_analysis);
        dest.writeTypedList(this.knows_info);
        dest.writeString(this.question_score);
        dest.writeTypedList(this.file);
        dest.writeString(this.question_number);
        // Last in the layout; a field added after it in both methods leaves every earlier read
        // position unchanged.
        dest.writeString(this.user_answer);
    }

    /**
     * Mirrors writeToParcel. When this object is read from inside MkItemData's sub_question list,
     * any mismatch here also misaligns the fields MkItemData reads after that list.
     */
    protected MkSubItemData(Parcel in) {
        this.ques_id = in.readString();
        this.ques_type = in.readString();
        this.ques_stem = in.readString();
        this.ques_stem_text = in.readString();
        this.knows_id = in.readString();
        this.ques_option = in.createTypedArrayList(QuesOptionBean.CREATOR);
        this.right_answer = in.readString();
        this.ques_difficulty = in.readString();
        this.classify_id = in.readString();
        this.ques_analysis = in.readString();
        // knows_info is rebuilt between ques_analysis and question_score, matching its position in
        // the writer.
        this.knows_info = in.createTypedArrayList(KnowsNameBean.CREATOR);
        this.question_score = in.readString();
        // A null list comes back as null. Otherwise it is rebuilt through
        // QuestionAttachFile.CREATOR.
        this.file = in.createTypedArrayList(QuestionAttachFile.CREATOR);
        this.question_number = in.readString();
        this.user_answer = in.readString();
    }

    /**
     * MkItemData's Parcel constructor passes this to createTypedArrayList to rebuild its
     * sub_question list.
     */
    public static final Parcelable.Creator<MkSubItemData> CREATOR = new Parcelable.Creator<MkSubItemData>() {
        @Override
        public MkSubItemData createFromParcel(Parcel source) {
            return new MkSubItemData(source);
        }

        @Override
        public MkSubItemData[] newArray(int size) {
            return new MkSubItemData[size];
        }
    };
}
