package com.wb.baselib.app;

import android.content.Context;

/**
 * Gives code without a Context of its own the application context. BaseApplication sets it in
 * onCreate, so both methods work from then on.
 */
public class AppUtils {
    private static Context mContext;

    /**
     * Keeps the application context of the given context.
     */
    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * 根据资源id取字符串
     */
    public static String getString(int resId) {
        return mContext.getString(resId);
    }
}
