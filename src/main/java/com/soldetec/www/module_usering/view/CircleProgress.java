/*
 * A custom view that draws a percentage ring. setValue clamps the value to 0–100, stores it, sets
 * the rounded percent as the content description and requests a redraw. onDraw then paints a light
 * grey full circle, an orange arc from the top and the label centred, read back from that
 * description.
 */
package com.soldetec.www.module_usering.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度：灰色底环上按 value（0~100）画出进度弧，中间写百分比
 */
public class CircleProgress extends View {
    private final Paint mRing = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private float mValue;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRing.setStyle(Paint.Style.STROKE);
        mText.setTextAlign(Paint.Align.CENTER);
        setValue(0);
    }

    /**
     * @param value 百分比，超出 0~100 的部分按边界画
     */
    public void setValue(float value) {
        // Clamping means, for example, that 130 draws a full ring and -5 an empty one.
        mValue = Math.max(0, Math.min(value, 100));
        // 圆中写的文字也作为描述，读屏可读
        setContentDescription(Math.round(mValue) + "%");
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Uses the shorter side so the ring stays round; in a view that is not square, the ring
        // sits in the top-left corner.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10;
        mRing.setStrokeWidth(stroke);
        // Insets by half the stroke so the thick line is not clipped at the edges; for example,
        // size 200 gives stroke 20 and bounds from 10 to 190.
        mBounds.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        mRing.setColor(Color.LTGRAY);
        canvas.drawArc(mBounds, 0, 360, false, mRing);
        mRing.setColor(Color.rgb(0xFF, 0x96, 0x00));
        // Starts at -90°, the top, and sweeps clockwise; a value of 25 gives a 90° arc.
        canvas.drawArc(mBounds, -90, 360 * mValue / 100, false, mRing);
        mText.setTextSize(size / 5);
        mText.setColor(Color.DKGRAY);
        // Moving the baseline by half of ascent plus descent centres the text vertically on the
        // ring's middle.
        canvas.drawText(getContentDescription().toString(), size / 2, size / 2 - (mText.ascent() + mText.descent()) / 2, mText);
    }
}
