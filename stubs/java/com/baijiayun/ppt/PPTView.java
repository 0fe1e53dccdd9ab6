/*
 * Stand-in for the BaijiaYun SDK's PPT view (com.baijiayun.ppt.PPTView): a plain FrameLayout with
 * the edit flag and the page callback the app's PPTViewController uses. No document is drawn.
 */
package com.baijiayun.ppt;

import android.content.Context;
import android.widget.FrameLayout;

public class PPTView extends FrameLayout {

    public boolean isEditable;

    public PPTView(Context context) {
        super(context);
    }

    /** The controller reports the page now shown. */
    public void onPageSelected(int page) {
    }
}
