/*
 * Bus event that WebViewClient builds for each script result and WebManager reads, acting only
 * when the type is WEB_MID_CALL.
 */
package com.wb.rxbus.taskBean;

public class RxWebBean {
    public static final int WEB_MID_CALL = 1;

    public Integer type;
    public String prifix;
    public String func;
    public String value;
}
