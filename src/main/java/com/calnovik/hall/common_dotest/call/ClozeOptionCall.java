package com.calnovik.hall.common_dotest.call;

/**
 * @Description:完形填空的回调接口
 */
public interface ClozeOptionCall {

    /**
     * 获得用户的答案选择
     *
     * @param id       题目的id
     * @param position 答题卡的索引  从0开始
     * @param str      选项
     */
    void getUserSelectClozeOption(int id, String str, int position);
}
