/*
 * Wraps the course category list as FilterType items from the base library, read through one
 * getter.
 */
package com.soldetec.www.module_main.bean;

import com.wb.baselib.bean.FilterType;

import java.util.List;

/**
 * 课程选择分类（api/app/courseClassify 的 list）。
 */
public class CourseSelectClassBean {
    private List<FilterType> list;

    public List<FilterType> getList() {
        return list;
    }
}
