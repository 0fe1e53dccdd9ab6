/*
 * Two string tags, from and sub, each starting empty rather than null.
 */
package com.wb.rxbus.taskBean;

public class RxFragmentSubBean {
    public String mFromTag = "";
    public String mSubTag = "";
}
