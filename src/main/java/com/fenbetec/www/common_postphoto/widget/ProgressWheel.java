/*
 * Endless spinner. Each draw paints a 90° white arc starting at mAngle and, while the view is
 * visible, advances mAngle by 8° and requests another frame. The animation runs only off the draw
 * loop and stops once the view is hidden.
 */
package com.fenbetec.www.common_postphoto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载中的转圈
 */
public class ProgressWheel extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mAngle;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        // The stroke is 4dp, which is 8px at density 2.
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = mPaint.getStrokeWidth();
        // Insetting by the stroke width keeps the stroked arc inside the view bounds.
        mRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(mRect, mAngle, 90, false, mPaint);
        if (getVisibility() == VISIBLE) {
            mAngle = (mAngle + 8) % 360;
            postInvalidateOnAnimation();
        }
    }
}
