/*
 * Static helper that looks up the platform's status bar height dimension by name through the
 * activity's resources.
 */
package com.soldetec.www.common_coorinator.utils;

import android.app.Activity;

/**
 * 系统栏的尺寸。
 */
public class SystemView {

    /** 状态栏高度（px），取系统的 status_bar_height；没有时为 0。 */
    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
