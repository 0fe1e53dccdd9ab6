/*
 * Groups course materials under a named, numbered type: the name defaults to an empty string, the
 * id to 0, and the material list starts null. It is a plain holder read through getters only.
 */
package com.soldetec.www.module_course.bean;

import java.util.List;

//课程附带资料分组

public class DatumGroupBean {

    //分组名称
    private String type_name = "";

    //分组id
    private Integer type = 0;

    //资料附件列表
    private List<DatumBean> data;

    public String getTypeName() {
        return type_name;
    }

    public Integer getType() {
        return type;
    }

    public List<DatumBean> getData() {
        return data;
    }

}
