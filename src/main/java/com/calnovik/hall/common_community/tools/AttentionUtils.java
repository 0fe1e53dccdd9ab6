/*
 * Decides whether a follow control is shown. It is hidden when no user is logged in or when the
 * given id equals the logged-in user's uid, and visible otherwise. Instance hands out one shared
 * object that is created on the first call.
 */
package com.calnovik.hall.common_community.tools;

import android.view.View;
import android.widget.TextView;

import com.wb.baselib.user.AppLoginUserInfoUtils;

public class AttentionUtils {
    private static AttentionUtils attentionUtils;

    /**
     * Creates the object on the first call and returns that same object on later calls.
     */
    public static AttentionUtils Instance() {
        if (attentionUtils == null) {
            synchronized (AttentionUtils.class) {
                attentionUtils = new AttentionUtils();
            }
        }
        return attentionUtils;
    }

    /**
     * id must not be null, since equals is called on it; the match is exact, case-sensitive string
     * equality.
     */
    public void compareId(String id,TextView tv) {
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo()==null){
            tv.setVisibility(View.GONE);
        }else {
            if (id.equals(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid())){
                tv.setVisibility(View.GONE);
            }else{
                tv.setVisibility(View.VISIBLE);
            }
        }
    }
}
