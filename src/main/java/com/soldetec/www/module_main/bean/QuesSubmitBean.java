/*
 * Carries a submission result as three strings: right count, wrong count and correct rate. It
 * implements Parcelable. No arithmetic happens here, so the rate is stored as given and not
 * derived from the two counts.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuesSubmitBean implements Parcelable {
    private String right; //正确数量
    private String wrong;//错误数量
    private String percent; //	正确率

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public String getWrong() {
        return wrong;
    }

    public void setWrong(String wrong) {
        this.wrong = wrong;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order right, wrong, percent must match the constructor below, because the three
        // strings are read back by position alone.
        dest.writeString(this.right);
        dest.writeString(this.wrong);
        dest.writeString(this.percent);
    }

    protected QuesSubmitBean(Parcel in) {
        this.right = in.readString();
        this.wrong = in.readString();
        this.percent = in.readString();
    }

    public static final Creator<QuesSubmitBean> CREATOR = new Creator<QuesSubmitBean>() {
        @Override
        public QuesSubmitBean createFromParcel(Parcel source) {
            return new QuesSubmitBean(source);
        }

        @Override
        public QuesSubmitBean[] newArray(int size) {
            return new QuesSubmitBean[size];
        }
    };
}
