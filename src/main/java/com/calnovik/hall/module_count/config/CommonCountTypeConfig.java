/*
 * Two integer count-type codes, 0 and 1, kept as interface constants.
 */
package com.calnovik.hall.module_count.config;

public interface CommonCountTypeConfig {
    //结果统计
    int COMMONCOUNTTOP = 0;
    //词汇量统计
    int COMMONCOUNTTWO = 1;
}
