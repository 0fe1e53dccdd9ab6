/*
 * Reports keyboard show and hide by watching the decor view's visible frame on every global
 * layout. The first layout records a baseline height. After that, a drop of more than 200px
 * reports show with the drop, and a rise of more than 200px reports hide with the rise.
 */
package com.soldetec.www.module_main.call;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 软键盘弹出/收起的监听：看窗口可见区域的高度变化（少了超过 200px 算弹出）。
 */
public class SoftKeyBoard {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public static void setListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
            // 0 means no baseline yet. The baseline only moves when a change is reported, so
            // shifts of 200px or less are measured against the last reported height.
            private int visibleHeight;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                if (visibleHeight == 0) {
                    visibleHeight = height;
                } else if (visibleHeight - height > 200) {
                    listener.keyBoardShow(visibleHeight - height);
                    visibleHeight = height;
                } else if (height - visibleHeight > 200) {
                    listener.keyBoardHide(height - visibleHeight);
                    visibleHeight = height;
                }
            }
        });
    }
}
