/*
 * Vertical layout that watches its own layout passes and tells registered listeners when the
 * keyboard opens or closes. The last state is kept in isSoftOpen, and listeners are called only
 * when that state changes. Repeated layouts while the keyboard stays up therefore give a single
 * OnSoftPop call.
 */
package com.calnovik.hall.common_community.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听软键盘弹出/收起的根布局: 可见区域比布局矮出屏幕的四分之一以上即视为键盘弹出
 */
public class SoftKeyboardSizeWatchLayout extends LinearLayout {
    /**
     * Listeners are called in the order they were added.
     */
    private final List<OnResizeListener> listeners = new ArrayList<>();
    private boolean isSoftOpen = false;

    public SoftKeyboardSizeWatchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindowVisibleDisplayFrame(r);
                int screenHeight = getRootView().getHeight();
                // The gap between the root height and the bottom of the visible frame is taken as
                // the keyboard height. For example, a root of 2000 and a bottom of 1100 give 900,
                // which is above 500, so OnSoftPop(900) fires once.
                int keyboardHeight = screenHeight - r.bottom;
                // The screenHeight > 0 check makes early layouts, before the root has a size,
                // count as closed.
                if (screenHeight > 0 && keyboardHeight > screenHeight / 4) {
                    if (!isSoftOpen) {
                        isSoftOpen = true;
                        for (OnResizeListener l : listeners) {
                            l.OnSoftPop(keyboardHeight);
                        }
                    }
                } else if (isSoftOpen) {
                    isSoftOpen = false;
                    for (OnResizeListener l : listeners) {
                        l.OnSoftClose();
                    }
                }
            }
        });
    }

    public void addResizeListener(OnResizeListener listener) {
        listeners.add(listener);
    }

    public interface OnResizeListener {
        void OnSoftPop(int height);

        void OnSoftClose();
    }
}
