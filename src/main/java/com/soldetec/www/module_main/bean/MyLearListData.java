/*
 * Pairs a MyLearData item and a MyLearCourseAllData item with an int flag in one plain holder. It
 * is not Parcelable, and nothing here requires that only one of the two references be set.
 */
package com.soldetec.www.module_main.bean;

public class MyLearListData {
    private MyLearData myLearData;

    private MyLearCourseAllData myLearCourseAllData; //全部课程

    private int flag;  //0无直播标签 1有直播标签

    public MyLearData getMyLearData() {
        return myLearData;
    }

    public void setMyLearData(MyLearData myLearData) {
        this.myLearData = myLearData;
    }

    public MyLearCourseAllData getMyLearCourseAllData() {
        return myLearCourseAllData;
    }

    public void setMyLearCourseAllData(MyLearCourseAllData myLearCourseAllData) {
        this.myLearCourseAllData = myLearCourseAllData;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
