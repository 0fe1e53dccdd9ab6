/*
 * Starts activities by class, optionally copying string or int extras into the Intent. One variant
 * also closes the calling activity afterwards.
 */
package com.wb.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 页面跳转工具
 */
public class ToActivityUtil {

    public static ToActivityUtil newInsance() {
        return new ToActivityUtil();
    }

    /**
     * 打开页面
     */
    public void toNextActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * 打开页面,带字符串参数:每行 {key, value},多出的列不用
     */
    public void toNextActivity(Context context, Class<?> cls, String[][] extras) {
        Intent intent = new Intent(context, cls);
        for (String[] extra : extras) {
            // Each row needs at least two entries, or the indexing throws.
            intent.putExtra(extra[0], extra[1]);
        }
        context.startActivity(intent);
    }

    /**
     * 打开页面,带整型参数:keys[i] 对应 values[i]
     */
    public void toNextActivity(Context context, Class<?> cls, String[] keys, int[] values) {
        Intent intent = new Intent(context, cls);
        for (int i = 0; i < keys.length; i++) {
            // values must be at least as long as keys, or the loop throws.
            intent.putExtra(keys[i], values[i]);
        }
        context.startActivity(intent);
    }

    /**
     * 打开页面(带整型参数)并关闭当前页
     */
    public void toNextActivityAndFinish(Activity activity, Class<?> cls, String[] keys, Integer[] values) {
        Intent intent = new Intent(activity, cls);
        for (int i = 0; i < keys.length; i++) {
            // A null Integer throws here when it is unboxed.
            intent.putExtra(keys[i], values[i].intValue());
        }
        activity.startActivity(intent);
        // finish() comes after startActivity, so the current page leaves the back stack once the
        // next page is launched.
        activity.finish();
    }
}
