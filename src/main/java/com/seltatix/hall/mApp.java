/*
 * Application class whose lifecycle, push-message handling and setup methods all have native
 * bodies. The static block loads the library before any of them can run, and mInstance is the
 * shared handle that the helper callbacks use as push target and RxBus key.
 */
package com.seltatix.hall;

import android.content.Context;

import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.secidea.helper.NativeHelper;
import com.wb.baselib.BaseApplication;
import com.wb.baselib.alipush.AliPushManager;

public class mApp extends BaseApplication implements AliPushManager.AliPushCallback {
    static mApp mInstance;

    // The method bodies live in the native library and are bound here
    static {
        // Static initialisation completes before any instance exists, so the library is loaded
        // before the framework calls attachBaseContext or onCreate.
        System.loadLibrary("secidea");
        NativeHelper.a(mApp.class, 1);
    }

    private native void checkNo(Context context);

    final native void initCloudChannel();

    final native void initMq();

    private native void updateApp();

    @Override
    protected native void attachBaseContext(Context base);

    @Override
    public native void onCreate();

    @Override
    public native void onReceiveMsg(Context context, CPushMessage cPushMessage);
}
