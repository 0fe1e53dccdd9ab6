/*
 * Holds one paper entry in an exercise chapter: the paper id and base paper info, the user's done
 * count, and the ids of an unfinished and a finished report, with every number defaulting to 0.
 */
package com.calnovik.hall.module_testing.bean;

import com.calnovik.hall.common_dotest.bean.PaperBaseBean;

public class ExercisePaperBean {
    private Integer id = Integer.valueOf(0);
    private Integer chapter_id = Integer.valueOf(0);
    private Integer type = Integer.valueOf(0);
    private Integer paper_id = Integer.valueOf(0);
    private Integer self_done_count = Integer.valueOf(0);
    private Integer unfinish_report = Integer.valueOf(0);// 未完成报告ID
    private Integer finish_report = Integer.valueOf(0);// 完成报告ID
    private PaperBaseBean paper;

    public Integer getPaperID() {
        return paper_id;
    }

    public PaperBaseBean getPaperInfo() {
        return paper;
    }

    /**
     * Returns unfinish_report, the unfinished report id; the finished report id is read through
     * getFinishReport.
     */
    public Integer getReportID() {
        return unfinish_report;
    }

    public Integer getFinishReport() {
        return finish_report;
    }

    public Integer getDone(){ return self_done_count; }
}
