/*
 * Asks the support library's NotificationManagerCompat whether the user allows this app's
 * notifications.
 */
package com.wb.baselib.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 通知权限工具
 */
public class NotificationsUtils {

    /**
     * 本应用的通知是否已开启
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
