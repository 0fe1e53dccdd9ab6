/*
 * Listener for two actions on a level: starting a paper, or viewing its report with position and
 * count.
 */
package com.calnovik.hall.module_testing.call;

public interface ZtmnClickCall {
    /**
     * 做卷子
     */
    void onDoTestCLick(String levelId, String paperType);

    /**
     * 看报告
     */
    void onLookReportClick(String levelId, Integer index, Integer count);
}
