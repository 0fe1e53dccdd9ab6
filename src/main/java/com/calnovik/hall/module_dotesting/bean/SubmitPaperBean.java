/*
 * Carries the result of a submitted paper across Android Parcel boundaries: boxed scores, counts,
 * timing and report identifiers, plus a nested ExamPaperBean answer card. The Parcel constructor
 * and writeToParcel are a matched pair that must keep the same field order. CREATOR is the entry
 * point Android uses to rebuild instances from that stream. Fields are private and no setters are
 * declared, so state is fixed once it has been read from the parcel.
 */
package com.calnovik.hall.module_dotesting.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calnovik.hall.common_dotest.bean.ExamPaperBean;

public class SubmitPaperBean implements Parcelable {

    /**
     * Written and read last, after the eleven flagged numbers, as one nested Parcelable rather
     * than field by field.
     */
    private ExamPaperBean answer_card;
    /**
     * Numeric fields are boxed so that null can survive a round trip through the flag byte scheme;
     * a primitive could only carry a number.
     */
    private Double total_score = .0;
    private Double get_score = .0;
    private Integer need_check = 0;
    private Integer star_coin = 0;
    private Integer report_id = 0;
    private Integer paper_id = 0;
    private Integer answer_time = 0;
    private Integer total_right = 0;
    private Integer total_wrong = 0;
    private Integer undo_count = 0;
    /**
     * The only Long field, so it is the only one paired with writeLong and readLong.
     */
    private Long report_at = 0L;

    /**
     * Reads in exactly the order writeToParcel writes: eleven flagged numbers, then answer_card.
     * Reordering either side shifts every later read.
     */
    protected SubmitPaperBean(Parcel in) {
        // A flag byte of 0 means null and no value follows. Any other byte means a double, int or long
        // follows. The field defaults are overwritten here, so an absent value comes back as null,
        // not zero.
        if (in.readByte() == 0) {
            total_score = null;
        } else {
            total_score = in.readDouble();
        }
        if (in.readByte() == 0) {
            get_score = null;
        } else {
            get_score = in.readDouble();
        }
        if (in.readByte() == 0) {
            need_check = null;
        } else {
            need_check = in.readInt();
        }
        if (in.readByte() == 0) {
            star_coin = null;
        } else {
            star_coin = in.readInt();
        }
        if (in.readByte() == 0) {
            report_id = null;
        } else {
            report_id = in.readInt();
        }
        if (in.readByte() == 0) {
            paper_id = null;
        } else {
            paper_id = in.readInt();
        }
        if (in.readByte() == 0) {
            answer_time = null;
        } else {
            answer_time = in.readInt();
        }
        if (in.readByte() == 0) {
            total_right = null;
        } else {
            total_right = in.readInt();
        }
        if (in.readByte() == 0) {
            total_wrong = null;
        } else {
            total_wrong = in.readInt();
        }
        if (in.readByte() == 0) {
            undo_count = null;
        } else {
            undo_count = in.readInt();
        }
        if (in.readByte() == 0) {
            report_at = null;
        } else {
            report_at = in.readLong();
        }
        // The ExamPaperBean class loader lets the Parcel resolve the nested class; if
        // writeParcelable was given null, this reads back null.
        answer_card = in.readParcelable(ExamPaperBean.class.getClassLoader());
    }

    public ExamPaperBean getAnswerCard() {
        return answer_card;
    }

    public Double getTotalScore() {
        return total_score;
    }

    /**
     * Returned boxed, so a value that was unparcelled from a 0 flag comes back null, and unboxing
     * it would throw.
     */
    public Double getGetScore() {
        return get_score;
    }

    public Integer getRightCount() {
        return total_right;
    }

    public Integer getWrongCount() {
        return total_wrong;
    }

    public Integer getUndoCount() {
        return undo_count;
    }

    public Integer getStarCoin() {
        return star_coin;
    }

    public Integer getAnswerTime() {
        return answer_time;
    }

    /**
     * The only declared constructor sets every field from the parcel, so this and the other boxed
     * getters return null exactly when the parcel carried a 0 flag for that field.
     */
    public Integer getNeedCheck() {
        return need_check;
    }

    public Integer getReportID() {
        return report_id;
    }

    public Long getReportAt() {
        return report_at;
    }

    /**
     * Each nullable field costs one flag byte, plus 8 bytes for a Double or Long, or 4 for an Integer. For
     * example, a total_score of 85.5 writes byte 1 and then 85.5, while a null total_score writes
     * only byte 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here matches the constructor one for one, with total_score first and
        // report_at last among the numbers.
        if (total_score == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(total_score);
        }
        if (get_score == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(get_score);
        }
        if (need_check == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(need_check);
        }
        if (star_coin == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(star_coin);
        }
        if (report_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(report_id);
        }
        if (paper_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(paper_id);
        }
        if (answer_time == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(answer_time);
        }
        if (total_right == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(total_right);
        }
        if (total_wrong == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(total_wrong);
        }
        if (undo_count == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(undo_count);
        }
        if (report_at == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(report_at);
        }
        // The caller's flags are passed on unchanged, so the nested answer card is written under
        // the same rules as this object.
        dest.writeParcelable(answer_card, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by name to unparcel the class; createFromParcel
     * hands the stream to the protected constructor, and newArray returns a null-filled array of
     * the requested size.
     */
    public static final Creator<SubmitPaperBean> CREATOR = new Creator<SubmitPaperBean>() {
        @Override
        public SubmitPaperBean createFromParcel(Parcel in) {
            return new SubmitPaperBean(in);
        }

        @Override
        public SubmitPaperBean[] newArray(int size) {
            return new SubmitPaperBean[size];
        }
    };
}
