/*
 * Wraps a list of KcbClassData entries behind a getter and setter, with no parceling.
 */
package com.soldetec.www.module_main.bean;

import java.util.List;

public class KcbClassBean {
    private List<KcbClassData> list;

    public List<KcbClassData> getList() {
        return list;
    }

    public void setList(List<KcbClassData> list) {
        this.list = list;
    }
}
