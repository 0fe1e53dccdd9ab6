/*
 * Converts dp to pixels, rounded to the nearest pixel: 3 dp at density 1.5 gives 5 px.
 */
package com.wb.baselib.utils;

import android.content.Context;

/**
 * 界面尺寸工具
 */
public class UIUtil {

    /**
     * dp 转 px(四舍五入)
     */
    public static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
