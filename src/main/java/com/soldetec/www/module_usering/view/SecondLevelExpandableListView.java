package com.soldetec.www.module_usering.view;

import android.content.Context;
import android.widget.ExpandableListView;

/**
 * ExpandableListView, built only from code, that sizes itself to its whole content.
 */
public class SecondLevelExpandableListView extends ExpandableListView {
    public SecondLevelExpandableListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST 999999 lets the list grow to the height of all its rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(999999, MeasureSpec.AT_MOST));
    }

}
