/*
 * Holds a record ID, an exam-state code and the paper info for one exam. Only report_id and
 * in_exam are written to a Parcel. paper_info is not, so an object rebuilt through CREATOR has
 * paper_info null.
 */
package com.calnovik.hall.common_dotest.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ExamPaperBean implements Parcelable {

    private Integer report_id=0; // 记录ID
    private Integer in_exam=0;     // 考试状态

    // 试卷
    private PaperBean paper_info;// 对象：试卷信息

    public ExamPaperBean(){
        super();
        report_id=0;
    }

    protected ExamPaperBean(Parcel in) {
        report_id=in.readInt();
        in_exam=in.readInt();
    }

    public Integer getReportID(){return report_id;};
    public Integer getInExam(){return in_exam;};

    // 试卷
    public PaperBean getPaperInfo(){return paper_info;};


    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt unboxes each Integer; both fields start at 0 and have no setters here.
        dest.writeInt(report_id);
        dest.writeInt(in_exam);
    }

    public static final Parcelable.Creator<ExamPaperBean> CREATOR = new Parcelable.Creator<ExamPaperBean>() {
        @Override
        public ExamPaperBean createFromParcel(Parcel source) {
            return new ExamPaperBean(source);
        }

        @Override
        public ExamPaperBean[] newArray(int size) {
            return new ExamPaperBean[size];
        }
    };

}
