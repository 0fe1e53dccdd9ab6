/*
 * Stand-in for bolex CircleProgressView (com.bolex.circleprogresslibrary.CircleProgressView), which
 * no registry serves: a ring filled to progress/max; the app's own views show the numbers.
 */
package com.bolex.circleprogresslibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度
 */
public class CircleProgressView extends View {
    private final Paint mRing = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private float mMax = 100;
    private float mProgress;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRing.setStyle(Paint.Style.STROKE);
    }

    public void setmMaxProgressValue(float max) {
        mMax = max;
        invalidate();
    }

    public void setProgress(float progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10;
        mRing.setStrokeWidth(stroke);
        mBounds.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        mRing.setColor(Color.LTGRAY);
        canvas.drawArc(mBounds, 0, 360, false, mRing);
        // A max of 0 (nothing to score) draws an empty ring.
        float share = mMax > 0 ? Math.min(mProgress / mMax, 1f) : 0f;
        mRing.setColor(Color.rgb(0x45, 0x8C, 0xF5));
        canvas.drawArc(mBounds, -90, 360 * share, false, mRing);
    }
}
