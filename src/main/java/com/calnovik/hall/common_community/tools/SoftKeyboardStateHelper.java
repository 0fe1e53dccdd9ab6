/*
 * Registers itself on the given root view's tree observer when constructed. On each layout pass it
 * records whether the keyboard looks open, by comparing the root view's height with the visible
 * window frame.
 */
package com.calnovik.hall.common_community.tools;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 记录软键盘是否弹出(根据activityRootView可见区域的高度差)
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View activityRootView;
    private boolean isSoftKeyboardOpened;

    public SoftKeyboardStateHelper(View activityRootView) {
        this.activityRootView = activityRootView;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
        // For example, a root height of 2000 and a visible frame 1200 high give a gap of 800,
        // which is above 2000/4 = 500, so the flag becomes true.
        isSoftKeyboardOpened = heightDiff > activityRootView.getRootView().getHeight() / 4;
    }
}
