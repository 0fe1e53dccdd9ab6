/*
 * Stand-in for the shuyu textutillib library (com.shuyu.textutillib.LockGridView), which no
 * registry serves: a GridView that does not scroll and is as tall as all its rows.
 */
package com.shuyu.textutillib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动、按内容撑开高度的 GridView
 */
public class LockGridView extends GridView {

    public LockGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
