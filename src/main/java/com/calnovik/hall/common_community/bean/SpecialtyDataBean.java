/*
 * Wraps a single SpecialtyInfoBean with a getter and no setter; the value may be null.
 */
package com.calnovik.hall.common_community.bean;

public class SpecialtyDataBean {

    private SpecialtyInfoBean specialtyInfoBean;

    public SpecialtyDataBean() {
    }

    public SpecialtyInfoBean getSpecialtyInfoBean() {
        return specialtyInfoBean;
    }

}
