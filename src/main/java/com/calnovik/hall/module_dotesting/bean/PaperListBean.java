/*
 * Extends PaperBean with three int values readable through getters. No setter is declared, and an
 * unassigned value reads as 0.
 */
package com.calnovik.hall.module_dotesting.bean;

import com.calnovik.hall.common_dotest.bean.PaperBean;

public class PaperListBean extends PaperBean{

    private int report_id  ;
    private int report_states;          //是否已经完成
    private int done_count;           //已做人数

    public int getDoneCount() {
        return done_count;
    }

    public int getReportID() {
        return report_id;
    }

    public int getReportStates() {
        return report_states;
    }
}
