package com.soldetec.www.module_main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * 只读的星级评分（评价星数）。
 */
public class MyRatingBar extends RatingBar {

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setIsIndicator(true);
    }

    /** 显示 star 颗星（可为半颗）。 */
    public void setStar(float star) {
        setRating(star);
    }
}
