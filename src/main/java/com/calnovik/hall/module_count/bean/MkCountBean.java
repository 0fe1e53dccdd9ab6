/*
 * Holds the result of submitting a test paper, which getMkCountData returns for a report_id.
 * Scores and totals are ints, labels and ids are Strings, and statics gives a breakdown per
 * question type. writeToParcel and the Parcel constructor carry all eleven fields in the same
 * order, and statics is rebuilt through MkCountTypeBean.CREATOR. In the sample, the right counts
 * in statics, 4+2+1+0, add up to total_right 7, and the wrong counts, 6+3+2+0, add up to
 * total_wrong 11.
 */
package com.calnovik.hall.module_count.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MkCountBean implements Parcelable {

    /**
     * total_score : 98
     * get_score : 60
     * statics : [{"right":4,"wrong":6,"score":44,"ques_type":1},{"right":2,"wrong":3,"score":40,"ques_type":2},{"right":1,"wrong":2,"score":36,"ques_type":3},{"right":0,"wrong":0,"score":0,"ques_type":5}]
     * need_check : n
     * star_coin : 3
     * report_id : 225
     * paper_id : 1
     * answer_time : 51:02
     * total_right : 7
     * total_wrong : 11
     * undo_count : 1
     */

    private int total_score;
    private int get_score;
    private String need_check;
    private String star_coin;
    private String report_id;
    /**
     * answer_time is kept as preformatted text such as 51:02, so it has to be parsed before any
     * arithmetic.
     */
    private String answer_time;
    private int total_right;
    private int total_wrong;
    private int undo_count;
    /**
     * The int fields default to 0, but statics stays null until a response or a setter fills it.
     */
    private List<MkCountTypeBean> statics;
    private String paper_id;

    public int getTotal_score() {
        return total_score;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }

    public int getGet_score() {
        return get_score;
    }

    public void setGet_score(int get_score) {
        this.get_score = get_score;
    }

    public List<MkCountTypeBean> getStatics() {
        return statics;
    }

    public void setStatics(List<MkCountTypeBean> statics) {
        this.statics = statics;
    }

    public String getNeed_check() {
        return need_check;
    }

    public void setNeed_check(String need_check) {
        this.need_check = need_check;
    }

    public String getStar_coin() {
        return star_coin;
    }

    public void setStar_coin(String star_coin) {
        this.star_coin = star_coin;
    }

    public String getReport_id() {
        return report_id;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public String getAnswer_time() {
        return answer_time;
    }

    public void setAnswer_time(String answer_time) {
        this.answer_time = answer_time;
    }

    public int getTotal_right() {
        return total_right;
    }

    public void setTotal_right(int total_right) {
        this.total_right = total_right;
    }

    public int getTotal_wrong() {
        return total_wrong;
    }

    public void setTotal_wrong(int total_wrong) {
        this.total_wrong = total_wrong;
    }

    public int getUndo_count() {
        return undo_count;
    }

    public void setUndo_count(int undo_count) {
        this.undo_count = undo_count;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total_score);
        dest.writeInt(this.get_score);
        // statics is written third, between the two scores and the strings, and the constructor
        // must read it at that same position. A null list writes a marker that
        // createTypedArrayList turns back into null.
        dest.writeTypedList(this.statics);
        dest.writeString(this.need_check);
        dest.writeString(this.star_coin);
        dest.writeString(this.report_id);
        // paper_id is written after report_id even though it is declared last. Only the match with
        // the read order matters.
        dest.writeString(this.paper_id);
        dest.writeString(this.answer_time);
        dest.writeInt(this.total_right);
        dest.writeInt(this.total_wrong);
        dest.writeInt(this.undo_count);
    }

    public MkCountBean() {
    }

    /**
     * Each read mirrors one write above. An extra or missing read would misalign every later
     * field, for example reading the undo_count slot into total_wrong.
     */
    protected MkCountBean(Parcel in) {
        this.total_score = in.readInt();
        this.get_score = in.readInt();
        this.statics = in.createTypedArrayList(MkCountTypeBean.CREATOR);
        this.need_check = in.readString();
        this.star_coin = in.readString();
        this.report_id = in.readString();
        this.paper_id = in.readString();
        this.answer_time = in.readString();
        this.total_right = in.readInt();
        this.total_wrong = in.readInt();
        this.undo_count = in.readInt();
    }

    public static final Creator<MkCountBean> CREATOR = new Creator<MkCountBean>() {
        @Override
        public MkCountBean createFromParcel(Parcel source) {
            return new MkCountBean(source);
        }

        @Override
        public MkCountBean[] newArray(int size) {
            return new MkCountBean[size];
        }
    };
}
