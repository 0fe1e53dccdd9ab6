package com.calnovik.hall.common_dotest.call;

/**
 * @Description:重用选项自定义控件的回调接口
 */
public interface OptionCall {

    /**
     * 获得用户的选项数据
     *
     * @param userAnswer 哪个数据
     */
    void getUserSelectOption(String userAnswer, int quesType);

}
