/*
 * Holds the right, wrong and score counts for one question type, and it is the element type of
 * MkCountBean.statics. All four values are ints and are parcelled in declaration order.
 */
package com.calnovik.hall.module_count.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MkCountTypeBean implements Parcelable {

    /**
     * right : 4
     * wrong : 6
     * score : 44
     * ques_type : 1
     */

    private int right;
    private int wrong;
    private int score;
    /**
     * ques_type is an int here, but QuesData and MkCountQuesBean carry ques_type as a String, so
     * matching across these beans needs a conversion.
     */
    private int ques_type;

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getWrong() {
        return wrong;
    }

    public void setWrong(int wrong) {
        this.wrong = wrong;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getQues_type() {
        return ques_type;
    }

    public void setQues_type(int ques_type) {
        this.ques_type = ques_type;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All four values are written as plain ints with no null marker, so an absent value and a
        // real 0, as in the last entry of the sample, restore identically.
        dest.writeInt(this.right);
        dest.writeInt(this.wrong);
        dest.writeInt(this.score);
        dest.writeInt(this.ques_type);
    }

  public MkCountTypeBean(){}

    protected MkCountTypeBean(Parcel in) {
        this.right = in.readInt();
        this.wrong = in.readInt();
        this.score = in.readInt();
        this.ques_type = in.readInt();
    }

    public static final Creator<MkCountTypeBean> CREATOR = new Creator<MkCountTypeBean>() {
        @Override
        public MkCountTypeBean createFromParcel(Parcel source) {
            return new MkCountTypeBean(source);
        }

        @Override
        public MkCountTypeBean[] newArray(int size) {
            return new MkCountTypeBean[size];
        }
    };
}
