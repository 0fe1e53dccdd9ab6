/*
 * Wraps one SubjectInfoBean under the field info; the value may be null.
 */
package com.calnovik.hall.common_community.bean;

public class SubjectDetailsBean {

    private SubjectInfoBean info;

    public SubjectDetailsBean() {
    }

    public SubjectInfoBean getInfo() {
        return info;
    }

}
