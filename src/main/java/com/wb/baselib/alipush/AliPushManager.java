/*
 * Keeps one shared AliPushManager that holds the single callback for incoming push messages, and
 * setting a new callback replaces the old one.
 */
package com.wb.baselib.alipush;

import android.content.Context;

import com.alibaba.sdk.android.push.notification.CPushMessage;

/**
 * 阿里云推送：保存接收推送消息的回调
 */
public class AliPushManager {

    private static AliPushManager aliPushManager;
    private AliPushCallback callBack;

    public static AliPushManager getInstance() {
        // The instance is created on the first getInstance call and returned on every later call.
        if (aliPushManager == null) {
            synchronized (AliPushManager.class) {
                aliPushManager = new AliPushManager();
            }
        }
        return aliPushManager;
    }

    /**
     * 设置推送消息回调
     */
    public void setCallBack(AliPushCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * 收到推送消息时回调
     */
    public interface AliPushCallback {
        void onReceiveMsg(Context context, CPushMessage cPushMessage);
    }
}
