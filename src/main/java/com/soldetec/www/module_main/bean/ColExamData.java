/*
 * Offers four getters, for id, name, cover_img and report_id, and the boxed Integer values may be
 * null.
 */
package com.soldetec.www.module_main.bean;

public class ColExamData {
    private Integer id;
    private String name;
    private String cover_img;
    private Integer report_id;

    public Integer getID() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getCoverImg() {
        return this.cover_img;
    }

    public Integer getReportID() {
        return this.report_id;
    }
}
