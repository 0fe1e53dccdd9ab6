/*
 * Pairs a report id with the list of per-question answers; the fields are set once in the
 * constructor and have no setters. CommonQuestionBankView.getUserPostBean builds it.
 */
package com.calnovik.hall.common_dotest.bean;

import java.util.List;

/**
 * 一次交卷的内容：做题记录 report_id 和各题的作答。
 */
public class UserPostBean {
    private String report_id;
    private List<UserPostData> answer_data;

    public UserPostBean(String report_id, List<UserPostData> answer_data) {
        this.report_id = report_id;
        this.answer_data = answer_data;
    }

    public String getReport_id() {
        return report_id;
    }

    public List<UserPostData> getAnswer_data() {
        return answer_data;
    }
}
