/*
 * ExpandableListView that reports the full height of all its rows instead of a scrolling viewport.
 * It is meant for layouts where an outer container does the scrolling.
 */
package com.soldetec.www.module_usering.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class MyExpandableListView extends ExpandableListView {

    public MyExpandableListView(Context context) {
        this(context, null);
    }

    public MyExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its mode in the top two bits, so the largest usable size is
        // Integer.MAX_VALUE >> 2. AT_MOST with that bound lets the list measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }

}
