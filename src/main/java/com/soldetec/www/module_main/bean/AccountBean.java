/*
 * Wraps a single AccountData in the info field with a plain getter and setter.
 */
package com.soldetec.www.module_main.bean;

public class AccountBean {

    private AccountData info;


    public AccountData getInfo() {
        return info;
    }

    public void setInfo(AccountData info) {
        this.info = info;
    }
}
