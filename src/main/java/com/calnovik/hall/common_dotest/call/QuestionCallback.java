package com.calnovik.hall.common_dotest.call;

/**
 * @Description:模块自定义控件的回调接口
 */
public interface QuestionCallback {

    /**
     * 通知宿主答案更新
     *
     * @param id     题目的id
     * @param result 题目答案
     * @param sort   题目的顺序
     */
    void onQuestionAnswer(String id, String result, Integer sort);
}
