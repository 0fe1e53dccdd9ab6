/*
 * Holds one BjyToken1Data object for getBjyVideoToken1, despite the field name list.
 */
package com.soldetec.www.module_main.bean;

public class BjyToken1Bean {
    private BjyToken1Data list;

    public BjyToken1Data getList() {
        return list;
    }

    public void setList(BjyToken1Data list) {
        this.list = list;
    }
}
