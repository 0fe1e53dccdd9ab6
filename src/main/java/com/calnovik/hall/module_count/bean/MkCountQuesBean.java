/*
 * Holds the outcome of one question inside a MkCountQuestionBean group, with every value kept as a
 * String. writeToParcel and the Parcel constructor move the five strings in declaration order.
 */
package com.calnovik.hall.module_count.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MkCountQuesBean implements Parcelable {

    /**
     * ques_type : 1
     * ques_id : 3
     * ques_score : 22.5
     * is_right : y
     * ques_num : 5
     */

    private String ques_type;
    private String ques_id;
    /**
     * ques_score can be fractional, 22.5 in the sample, so parsing it needs a floating-point type
     * rather than an int.
     */
    private String ques_score;
    /**
     * is_right is y in the sample, while is_right in QuesData is 0 or 1, so a check written for
     * one bean does not carry over to the other.
     */
    private String is_right;
    private String ques_num;

    public String getQues_type() {
        return ques_type;
    }

    public void setQues_type(String ques_type) {
        this.ques_type = ques_type;
    }

    public String getQues_id() {
        return ques_id;
    }

    public void setQues_id(String ques_id) {
        this.ques_id = ques_id;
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

    public String getQues_num() {
        return ques_num;
    }

    public void setQues_num(String ques_num) {
        this.ques_num = ques_num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The reads in the Parcel constructor must match these five writes exactly, in the same
        // order.
        dest.writeString(this.ques_type);
        dest.writeString(this.ques_id);
        dest.writeString(this.ques_score);
        dest.writeString(this.is_right);
        dest.writeString(this.ques_num);
    }

    public MkCountQuesBean() {
    }

    protected MkCountQuesBean(Parcel in) {
        this.ques_type = in.readString();
        this.ques_id = in.readString();
        this.ques_score = in.readString();
        this.is_right = in.readString();
        this.ques_num = in.readString();
    }

    /**
     * MkCountQuestionBean rebuilds its ques list with createTypedArrayList through this CREATOR.
     */
    public static final Creator<MkCountQuesBean> CREATOR = new Creator<MkCountQuesBean>() {
        @Override
        public MkCountQuesBean createFromParcel(Parcel source) {
            return new MkCountQuesBean(source);
        }

        @Override
        public MkCountQuesBean[] newArray(int size) {
            return new MkCountQuesBean[size];
        }
    };
}
