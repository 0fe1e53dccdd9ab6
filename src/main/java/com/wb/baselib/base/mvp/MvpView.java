package com.wb.baselib.base.mvp;

/**
 * A BaseView whose screen also has the page states of a list: loading, no network, no data and
 * error.
 */
public interface MvpView extends BaseView {

    void ShowLoadView();

    void NoNetWork();

    void NoData();

    void ErrorData();
}
