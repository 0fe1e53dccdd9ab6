/*
 * Stand-in for the hss01248 DialogUtil library (com.hss01248.dialog.config.ConfigBean), which no
 * registry serves: a built dialog, its options, and show().
 */
package com.hss01248.dialog.config;

import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * StyledDialog.buildXxx() 的结果：设置选项后 show()。
 */
public class ConfigBean {
    private final Dialog mDialog;
    private final boolean mBottom;
    /** The input boxes of an input dialog. */
    public final List<EditText> inputs = new ArrayList<>();
    /** Caps the height of a custom bottom sheet; null for other dialogs. */
    public MaxHeightFrame maxHeightFrame;
    /** Runs after the dialog is shown, e.g. to remember the loading dialog. */
    public Runnable onShown;

    public ConfigBean(Dialog dialog, boolean bottom) {
        mDialog = dialog;
        mBottom = bottom;
    }

    public ConfigBean setCancelable(boolean cancelable, boolean outsideCancelable) {
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(outsideCancelable);
        return this;
    }

    /**
     * Limits the sheet's height to this share of the screen; values of 1 and above (e.g. 100)
     * mean the whole screen.
     */
    public ConfigBean setBottomSheetDialogMaxHeightPercent(float percent) {
        if (maxHeightFrame != null) {
            int screen = mDialog.getContext().getResources().getDisplayMetrics().heightPixels;
            maxHeightFrame.maxHeight = (int) (screen * Math.min(percent, 1f));
        }
        return this;
    }

    /** Text size of the input boxes, in sp. */
    public ConfigBean setInputSize(int inputSize) {
        for (EditText input : inputs) {
            input.setTextSize(TypedValue.COMPLEX_UNIT_SP, inputSize);
        }
        return this;
    }

    public Dialog show() {
        mDialog.show();
        if (mBottom) {
            Window window = mDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (onShown != null) {
            onShown.run();
        }
        return mDialog;
    }

    /** A frame that measures its content no taller than maxHeight. */
    public static class MaxHeightFrame extends android.widget.FrameLayout {
        int maxHeight = Integer.MAX_VALUE;

        public MaxHeightFrame(android.content.Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            int size = MeasureSpec.getSize(heightMeasureSpec);
            if (mode == MeasureSpec.UNSPECIFIED) {
                if (maxHeight != Integer.MAX_VALUE) {
                    mode = MeasureSpec.AT_MOST;
                    size = maxHeight;
                }
            } else {
                size = Math.min(size, maxHeight);
            }
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(size, mode));
        }
    }
}
