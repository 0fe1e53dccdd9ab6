/*
 * Request body pairing a user id with a list of per-question answers. Both setters should be
 * called before the object is serialised.
 */
package com.soldetec.www.module_main.bean;

import java.util.List;

/**
 * 随堂练习的作答：用户和各题的答案。
 */
public class UserPostBean {

    private String uid;
    /**
     * The field name is the JSON key, so renaming it changes what is sent.
     */
    private List<UserPostData> answer_data;

    public List<UserPostData> getAnswer_data() {
        return answer_data;
    }

    public void setAnswer_data(List<UserPostData> answer_data) {
        this.answer_data = answer_data;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
