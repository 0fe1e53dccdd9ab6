/*
 * Three string tags, from, to and sub-fragment, each starting empty rather than null.
 */
package com.wb.rxbus.taskBean;

public class RxFragmentBackBean {
    public String mFromTag = "";
    public String mToTag = "";
    public String mSubFragment = "";
}
