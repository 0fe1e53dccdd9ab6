/*
 * Static helpers that show, hide or check the soft keyboard; each call gets a new
 * InputMethodManager from the Context or Activity it is given.
 */
package com.calnovik.hall.common_community.tools;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeybordS {

    /**
     * @param mEditText input　editText
     * <br>
     * 打开软键盘
     */

    public static void openKeybord(EditText mEditText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.RESULT_SHOWN);
    }

    /**
     * <br>
     * 描述：关闭键盘事件
     *
     * @param mEditText input　editText
     * <br>
     */
    public static void closeKeybord(EditText mEditText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the field's window token, so the field must already be attached to a window;
        // flags are 0.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }
    /**
     * 描述：判断软键盘是否显示.
     *
     * @param activity The activity.
     * @return {@code true}：显示了<br>{@code false}：无显示了
     */
    public static boolean isSoftInputShow(Activity activity) {
        // peekDecorView does not create the decor view, so a window that has none yet is reported
        // as having no keyboard, and the input manager is not asked.
        View view = activity.getWindow().peekDecorView();
        if (view != null){
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Reports the keyboard as shown when the input manager is active and the window has a
            // focused view; this is inferred from focus and does not measure the keyboard.
            return imm.isActive()&&activity.getWindow().getCurrentFocus()!=null;
        }else {
            return false;
        }
    }



}
