/*
 * Relative server paths for the count module's report requests; the mock-exam path holds a
 * {report_id} placeholder.
 */
package com.calnovik.hall.module_count.config;

public interface CountHttpUrlConfig {
    //普通报告
    final String COUNTDATA = "/api/question/znst/report";
    //模考报告
    final String GETMKCOUNTDATA = "/api/question/webpaper/finish_submit/{report_id}";
    //申请老师批卷
    final String GETTEACHERMARKING = "/api/question/webpaper/report_check/apply_check";
}
