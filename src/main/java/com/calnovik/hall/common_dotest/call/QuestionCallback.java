package com.calnovik.hall.common_dotest.call;

/**
 * @Description:模块自定义控件的回调接口
 */
public interface QuestionCallback {

    /**
     * 通知宿主答案更新
     *
     * @param quesId     题目的id
     * @param userAnswer 题目答案
     * @param quesType   题目的类型
     */
    void onQuestionAnswer(String quesId, String userAnswer, Integer quesType);
}
