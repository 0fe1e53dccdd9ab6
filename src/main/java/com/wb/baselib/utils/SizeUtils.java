/*
 * Converts dp to pixels. The cast truncates, so 3 dp at density 1.5 gives 4 px.
 */
package com.wb.baselib.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 尺寸换算
 */
public class SizeUtils {

    /**
     * dp 转 px
     */
    public static int dp2px(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
