/*
 * Keeps a scrolling content view usable while the soft keyboard is open. enable() switches the
 * window to resize mode and listens for layout passes. Each pass measures the keyboard's height,
 * pads the content by that much and scrolls the last touch point above the keyboard; the padding
 * is removed once the keyboard is gone. Callers report taps through setTouchPosition() so the
 * listener knows where the user tapped inside the focused field.
 */
package com.wb.baselib.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

/**
 * 软键盘弹出时把内容区底部让出键盘高度,并把点按的位置滚到键盘上方 offset 像素处;
 * 键盘收起时恢复
 */
public class KeyboardPatch {

    private final Activity mActivity;
    private final View mDecorView;
    private final View mContentView;
    private final int mOffset;
    private int mTouchX;
    private int mTouchY;

    /**
     * @param activity    所在页面
     * @param contentView 需要让出键盘高度的内容区(可滚动)
     * @param offset      点按位置与键盘上沿保持的距离(px)
     */
    public KeyboardPatch(Activity activity, View contentView, int offset) {
        this.mActivity = activity;
        this.mDecorView = activity.getWindow().getDecorView();
        this.mContentView = contentView;
        this.mOffset = offset;
    }

    /**
     * 开始监听键盘
     */
    public void enable() {
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mDecorView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    /**
     * 记录输入框内的点按位置,(0,0) 表示没有
     */
    public void setTouchPosition(int x, int y) {
        this.mTouchX = x;
        this.mTouchY = y;
    }

    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect visible = new Rect();
            mDecorView.getWindowVisibleDisplayFrame(visible);
            int screenHeight = mDecorView.getContext().getResources().getDisplayMetrics().heightPixels;
            // Example: a 1920 px screen whose visible frame ends at 1200 gives a keyboard height
            // of 720 px.
            int keyboardHeight = screenHeight - visible.bottom;
            if (keyboardHeight > 0) {
                // Padding is set only when it changes, because each setPadding requests a new
                // layout and so another pass of this listener.
                if (mContentView.getPaddingBottom() != keyboardHeight) {
                    mContentView.setPadding(mContentView.getPaddingLeft(), mContentView.getPaddingTop(),
                            mContentView.getPaddingRight(), keyboardHeight);
                }
                View focus = mActivity.getCurrentFocus();
                if (focus != null && (mTouchX != 0 || mTouchY != 0)) {
                    int[] location = new int[2];
                    focus.getLocationOnScreen(location);
                    int touchOnScreen = location[1] + mTouchY;
                    // Example: a focused field whose top is at 1000, a touch y of 150, an offset
                    // of 100 and a visible bottom of 1200 give 1150 + 100 - 1200 = 50, so the
                    // content scrolls up 50 px.
                    int covered = touchOnScreen + mOffset - visible.bottom;
                    if (covered > 0) {
                        mContentView.scrollBy(0, covered);
                    }
                }
            } else if (mContentView.getPaddingBottom() != 0) {
                mContentView.setPadding(mContentView.getPaddingLeft(), mContentView.getPaddingTop(),
                        mContentView.getPaddingRight(), 0);
            }
        }
    };
}
