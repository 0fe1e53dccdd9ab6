/*
 * A GridView that measures itself tall enough to show every row instead of scrolling; the parent's
 * width spec passes through unchanged.
 */
package com.calnovik.hall.common_dotest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class mGriview extends GridView {

    public mGriview(Context context) {
        super(context);
    }

    public mGriview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public mGriview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Largest AT_MOST height so the grid lays out all rows instead of scrolling
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // MeasureSpec keeps its mode in the top two bits, so the size is shifted right by two to
        // fit in the remaining 30 bits.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
