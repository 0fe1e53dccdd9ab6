package com.calnovik.hall.common_dotest.call;

/**
 * @Description: ViewPager切换中、相关联动(提交答案和下一题)
 */
public interface ViewPageCall {

    /**
     * 当前的ViewPager状态
     *
     * @param quesId 题目的id
     */
    void CutCurrentViewPage(Integer quesId, String userAnswer, boolean isDelete);
}
