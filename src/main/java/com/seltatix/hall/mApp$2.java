/*
 * Push-registration callback that stores the push service's device id in shared preferences under
 * ALI_PUSHID on success; a failure only writes an empty info log.
 */
package com.seltatix.hall;

import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.wb.baselib.utils.SharedPrefsUtil;

class mApp$2 implements CommonCallback {
    final mApp outer;
    final CloudPushService pushService;

    mApp$2(mApp app,final CloudPushService cloudPushService) {
        this.outer = app;
        this.pushService =  cloudPushService;
    }

    @Override
    public void onSuccess(String s) {
        // The device id is read from the service when the callback fires; the success argument s
        // is ignored.
        SharedPrefsUtil.putValue(outer, "ALI_PUSHID", "ALI_PUSHID", pushService.getDeviceId());
    }

    @Override
    public void onFailed(String s, String s1) {
        Log.i("alipush", "");
    }
}
