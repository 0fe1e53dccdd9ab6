/*
 * Callback the answer sheet calls on its host to submit the test.
 */
package com.calnovik.hall.common_dotest.call;

/**
 * @Description: 答题卡界面的回调接口
 */
public interface AnswerSheetCall {

    void userPostTest();
}
