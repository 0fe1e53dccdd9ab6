/*
 * Hides the soft keyboard for a view and remembers it so the keyboard can later reopen there; save
 * hides and records, restore reopens once and forgets, and show makes the InputMethodManager call.
 */
package com.calnovik.hall.common_dotest.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public class ImmFocus {
    protected View mLastFocus;

    public void save(View focus) {
        mLastFocus = focus;
        /*只保存能收起软键盘的TextView(含EditText)*/
        if (mLastFocus != null) {
            // The keyboard is hidden for any non-null view, but the view is kept only if hiding
            // succeeded and it is a TextView.
            if (!show(false, mLastFocus) || !(mLastFocus instanceof TextView)) {
                mLastFocus = null;
            }
        }
    }

    public void restore() {
        if (mLastFocus != null) {
            show(true, mLastFocus);
            mLastFocus = null;
        }
    }

    /**
     * Records a view for restore without hiding the keyboard.
     */
    public void setFocus(View view) {
        mLastFocus = view;
    }

    public static boolean show(boolean showing, View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (showing) {
            view.requestFocus();
            return imm.showSoftInput(view, 0);
        } else {
            return imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
