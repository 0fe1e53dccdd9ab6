/*
 * Stand-in for the shizhefei ViewPagerIndicator library
 * (com.shizhefei.view.indicator.transition.OnTransitionTextListener), which no registry serves:
 * colours each tab's text by whether the tab is selected.
 */
package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.widget.TextView;

/**
 * 标签文字变色：选中用选中色，其余用普通色。
 */
public abstract class OnTransitionTextListener {
    private int mSelectColor;
    private int mUnSelectColor;

    /** Returns the text view inside a tab item view. */
    public abstract TextView getTextView(View tabItemView, int position);

    public final OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        mSelectColor = selectColor;
        mUnSelectColor = unSelectColor;
        return this;
    }

    /** Colours the tab's text for its selected state. */
    public void onTransition(View tabItemView, int position, boolean selected) {
        TextView textView = getTextView(tabItemView, position);
        if (textView != null) {
            textView.setTextColor(selected ? mSelectColor : mUnSelectColor);
        }
    }
}
