/*
 * Pairs a QuestionItemBean with an int flag that defaults to 0. Neither value is checked or
 * interpreted here.
 */
package com.soldetec.www.module_usering.bean;

public class CourseReportData {
    private QuestionItemBean questionItemBean;
    private int flag;

    public QuestionItemBean getQuestionItemBean() {
        return questionItemBean;
    }

    public void setQuestionItemBean(QuestionItemBean questionItemBean) {
        this.questionItemBean = questionItemBean;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
