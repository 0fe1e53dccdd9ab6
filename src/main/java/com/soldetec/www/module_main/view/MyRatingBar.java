/*
 * Wraps RatingBar for display and optional input.
 */
package com.soldetec.www.module_main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * 星级评分：默认只读（显示评价星数）；设了 OnRatingChangeListener 后可点选，每次改动报给它。
 */
public class MyRatingBar extends RatingBar {

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        // Uses the platform's small rating bar style and starts in indicator mode, so touches do
        // not change the value.
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setIsIndicator(true);
    }

    /** 显示 star 颗星（可为半颗）。 */
    public void setStar(float star) {
        setRating(star);
    }

    /** 让用户可点选星数，选中的星数报给 listener。 */
    public void setOnRatingChangeListener(final OnRatingChangeListener listener) {
        // Leaving indicator mode is what makes the bar respond to touches.
        setIsIndicator(false);
        setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // fromUser is not checked, so a later setStar call also reaches the listener.
                listener.onRatingChange(rating);
            }
        });
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
