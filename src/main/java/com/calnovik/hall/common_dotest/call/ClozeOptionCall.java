package com.calnovik.hall.common_dotest.call;

/**
 * @Description:完形填空的回调接口
 */
public interface ClozeOptionCall {

    /**
     * 获得用户的答案选择
     *
     * @param position     答题卡的索引  从0开始
     * @param userAnswer   选项
     * @param questionType 题目的类型
     */
    void getUserSelectClozeOption(int position, String userAnswer, int questionType);
}
