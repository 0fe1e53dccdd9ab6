/*
 * Sizes a ViewPager to the height of the current page's content. Pages register their content view
 * by position through setObjectForPosition, and onMeasure measures the view registered for
 * getCurrentItem() before passing on an exact height.
 */
package com.soldetec.www.module_main.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * 高度随当前页内容变化的 ViewPager：各页把自己的内容视图登记进来，测量时取当前页的高度。
 */
public class CustViewpage extends ViewPager {

    /**
     * Keyed by page position; registering again for a position replaces the earlier view.
     */
    private final Map<Integer, View> pages = new HashMap<>();

    public CustViewpage(Context context) {
        super(context);
    }

    public CustViewpage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 登记第 position 页的内容视图。 */
    public void setObjectForPosition(View view, int position) {
        pages.put(position, view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = pages.get(getCurrentItem());
        if (page != null) {
            // An UNSPECIFIED height lets the page report its natural height, which then becomes an
            // EXACTLY spec. With no view registered for the current item, the incoming height spec
            // is used unchanged.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
