/*
 * Wraps a list of CollectCourseData entries, exposed only through getList.
 */
package com.soldetec.www.module_usering.bean;

import java.util.List;

public class GuessCourseBean {
    private List<CollectCourseData> list;

    public List<CollectCourseData> getList() {
        return list;
    }
}
