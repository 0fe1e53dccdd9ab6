/*
 * Read-only holder for a report page: the current index, the total count (both 0 until assigned)
 * and the submitted paper report. It declares no setters.
 */
package com.calnovik.hall.module_testing.bean;

import com.calnovik.hall.module_dotesting.bean.SubmitPaperBean;

public class ZtmnReportBean {
    public Integer getCurrentIndex() {
        return current_index;
    }

    public Integer getTotalCount() {
        return total_count;
    }

    public SubmitPaperBean getReportInfo() {
        return report_info;
    }

    private Integer current_index = 0;
    private Integer total_count = 0;
    private SubmitPaperBean report_info;

}
