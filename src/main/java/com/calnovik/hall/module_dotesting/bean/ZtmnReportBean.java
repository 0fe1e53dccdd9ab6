/*
 * Holds a position index, a total count and one SubmitPaperBean; both counters start at 0, and the
 * report stays null until it is assigned.
 */
package com.calnovik.hall.module_dotesting.bean;

public class ZtmnReportBean {


    private Integer current_index;
    private Integer total_count;
    private SubmitPaperBean report_info;

    {
        current_index = 0;
        total_count = 0;
    }

    public Integer getCurrentIndex() {
        return current_index;
    }

    public Integer getTotalCount() {
        return total_count;
    }

    public SubmitPaperBean getReportInfo() {
        return report_info;
    }
}
