/*
 * Dialog listener that logs the user out: either button clears stored login info and posts a
 * LOGIN_OUT event on RxBus, and the second button also opens the login screen through ARouter.
 */
package com.seltatix.hall;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.rxbus.taskBean.LoginEvent;

class mApp$5 extends MyDialogListener {
    final mApp outer;
    mApp$5(mApp app) {
        this.outer= app;
    }

    @Override
    public void onFirst() {
        // Clearing comes before the post, so subscribers that read login info when handling
        // LOGIN_OUT find it already empty.
        AppLoginUserInfoUtils.getInstance().clearAllInfo();
        LoginEvent loginEvent = new LoginEvent(LoginEvent.LOGIN_OUT);
        RxBus.getIntanceBus().post(loginEvent);
    }

    @Override
    public void onSecond() {
        AppLoginUserInfoUtils.getInstance().clearAllInfo();
        LoginEvent loginEvent = new LoginEvent(LoginEvent.LOGIN_OUT);
        RxBus.getIntanceBus().post(loginEvent);
        ARouter.getInstance().build("/public/LoginActivity").navigation();
    }

}
