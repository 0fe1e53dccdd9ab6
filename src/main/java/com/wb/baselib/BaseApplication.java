package com.wb.baselib;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hss01248.dialog.StyledDialog;
import com.wb.baselib.app.AppUtils;

/**
 * The application class named in the manifest. It makes AppUtils.getContext() work, starts
 * ARouter, which every screen uses to navigate, and StyledDialog, which shows the loading dialogs.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.init(this);
        ARouter.init(this);
        StyledDialog.init(this);
    }
}
