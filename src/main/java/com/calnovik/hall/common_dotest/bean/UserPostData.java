/*
 * Pairs a question id with its answer text; both fields are set once in the constructor, and only
 * the answer has a getter.
 */
package com.calnovik.hall.common_dotest.bean;

/**
 * 用户对一道题（或材料题的一道小题）的作答，交卷时作为 answer_data 的一项发给服务端。
 */
public class UserPostData {
    private String ques_id;
    private String user_answer;

    public UserPostData(String ques_id, String user_answer) {
        this.ques_id = ques_id;
        this.user_answer = user_answer;
    }

    public String getUser_answer() {
        return user_answer;
    }
}
