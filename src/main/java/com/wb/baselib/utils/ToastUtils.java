package com.wb.baselib.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast from code that has only a Context.
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
