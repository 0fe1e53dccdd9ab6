/*
 * A JzvdStd subclass that adds nothing; both constructors pass straight to the player's own.
 */
package com.wb.baselib.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 课程封面视频播放器（标准饺子播放器）。
 */
public class MyJzvdStd extends JzvdStd {

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
