/*
 * A CheckedTextView that takes its text colour from a colour state list and its text size in
 * pixels from a dimension resource. The one-argument constructor delegates to the two-argument
 * one, so both ways of creating it get the same styling.
 */
package com.wb.baselib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CheckedTextView;

import com.wb.baselib.R;

/**
 * 筛选列表的条目文字，选中时变色（由所在列表的单选状态决定）。
 */
public class FilterCheckedTextView extends CheckedTextView {

    public FilterCheckedTextView(Context context) {
        this(context, null);
    }

    public FilterCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(getResources().getColorStateList(R.color.baselib_filter_text));
        // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a
        // second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.baselib_filter_text_size));
    }
}
