/*
 * Collects the relative server paths for the paper requests as interface constants, which are
 * implicitly public, static and final, so callers read them without an instance.
 */
package com.calnovik.hall.module_dotesting.config;

public interface DoTestHttpUrlConfig {
    //加入考试参数
    String GETTESTINFO = "api/app/question/paper/joinExamRoom";
    //试卷列表
    String PAPER_LIST = "api/app/question/paper/all_papers";
    //开始考试
    String COMMONTEST = "api/app/question/paper/examBegin";
    //提交答案
    String POSTQUESDATA = "api/app/question/paper/allsubmit_ques";
    //申请纠错分享
    String APPLY_CHECK = "api/app/question/paper/report/apply_check";
    //查看报告
    String LOOK_REPORT = "api/app/question/paper/report/info/{id}";
    /**
     * Unlike LOOK_REPORT, this path carries no {id} placeholder.
     */
    String LOOK_ZTMN = "api/app/question/paper/report/ztmn";
    //分析
    String GET_ANALYSE = "api/app/question/paper/analyse";
    //交卷
    String POST_EXAM_PAPER = "api/app/question/paper/submit_paper";

}
