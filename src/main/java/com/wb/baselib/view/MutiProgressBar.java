/*
 * Passes the platform horizontal progress bar style as the default style, so a layout using this
 * view gets a horizontal bar without naming a style.
 */
package com.wb.baselib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 横向进度条（签到进度），进度和最大值由布局的 android:progress / android:max 给出。
 */
public class MutiProgressBar extends ProgressBar {

    public MutiProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
