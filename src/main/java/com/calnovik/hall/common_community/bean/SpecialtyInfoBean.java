/*
 * Holds a title, intro and banner string, field for field like SubjectInfoBean; only the title can
 * be changed after construction.
 */
package com.calnovik.hall.common_community.bean;

public class SpecialtyInfoBean {

    private String title;
    private String intro;
    private String banner;

    public SpecialtyInfoBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public String getBanner() {
        return banner;
    }

}
