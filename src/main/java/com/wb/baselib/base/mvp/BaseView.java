package com.wb.baselib.base.mvp;

/**
 * The view of an MVP contract: shows a message and a loading dialog.
 */
public interface BaseView {

    void showErrorMsg(String msg);

    void showLoadV(String msg);

    void closeLoadV();
}
