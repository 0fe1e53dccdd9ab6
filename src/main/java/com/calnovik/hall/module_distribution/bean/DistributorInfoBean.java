/*
 * Holds a distributor's grade, name, share ratio and upper limit, all kept as strings just as
 * received, so callers must parse any numbers themselves.
 */
package com.calnovik.hall.module_distribution.bean;

/**
 * 分销商详情
 */
public class DistributorInfoBean {

    private String grade; //分销商等级
    private String distributor_name; //分销商名称
    private String smoking_proportional; //分成比例
    private String upper_limit; //上限

    public String getGrade() {
        return grade;
    }

    public String getDistributor_name() {
        return distributor_name;
    }

    public String getSmoking_proportional() {
        return smoking_proportional;
    }

    public String getUpper_limit() {
        return upper_limit;
    }
}
