/*
 * Write-only pair of question id and answer text. It has setters and no getters, so it is filled
 * and then serialised.
 */
package com.soldetec.www.module_main.bean;

/**
 * 一道题的作答（提交时序列化为 answer_data 的一项）。
 */
public class UserPostData {

    private String ques_id;
    private String user_answer;

    public void setQues_id(String ques_id) {
        this.ques_id = ques_id;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }
}
