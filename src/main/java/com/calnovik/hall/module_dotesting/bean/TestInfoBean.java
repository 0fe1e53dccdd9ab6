/*
 * Holds a paper's metadata as raw strings together with a PaperBaseBean and exposes them through
 * getters, with getName reading the name straight from that nested bean.
 */
package com.calnovik.hall.module_dotesting.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calnovik.hall.common_dotest.bean.PaperBaseBean;

public class TestInfoBean implements Parcelable {

    private String paper_type;
    private String report_id;
    private String paper_id;
    private String is_new;
    private String server_now_time;
    private String join_exam_room;
    /**
     * The only field that is not a String; getName depends on it.
     */
    private PaperBaseBean paper_info;

    public String getPaper_type() {
        return paper_type;
    }

    public String getReport_id() {
        return report_id;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public String getIs_new() {
        return is_new;
    }

    public String getServer_now_time() {
        return server_now_time;
    }

    public String getJoin_exam_room() {
        return join_exam_room;
    }

    public PaperBaseBean getPaperInfo() {
        return paper_info;
    }

    /**
     * paper_info must be non-null before this is called, since the call goes straight through it.
     */
    public String getName() {
        return paper_info.getName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Leaves every field null; no setters are declared in this class.
     */
    public TestInfoBean() {
    }

    protected TestInfoBean(Parcel in) {
    }

    /**
     * Android finds this field by name; each createFromParcel call delegates to the protected
     * Parcel constructor.
     */
    public static final Creator<TestInfoBean> CREATOR = new Creator<TestInfoBean>() {
        @Override
        public TestInfoBean createFromParcel(Parcel source) {
            return new TestInfoBean(source);
        }

        @Override
        public TestInfoBean[] newArray(int size) {
            return new TestInfoBean[size];
        }
    };
}
