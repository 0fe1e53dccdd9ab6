package com.calnovik.hall.common_dotest.config;

/**
 * @Description:和测试题相关的一些配置
 */
public class QuestTestConfig {

    /**
     * 当前的测试时间
     */
    public static long testTime;
}
