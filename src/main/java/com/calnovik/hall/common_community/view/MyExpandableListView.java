/*
 * An ExpandableListView that measures itself at the full height of its rows instead of scrolling
 * within a bounded height.
 */
package com.calnovik.hall.common_community.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/**
 *不显示滚动条expandableListView
 * */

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

        // AT_MOST with a very large limit makes the list measure all of its rows. The size is
        // shifted right by 2 because a measure spec keeps its mode in the top two bits.
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);

    }
}
