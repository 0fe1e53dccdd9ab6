/*
 * Drives an ImageView in MATRIX mode from touch input. Every event goes to a ScaleGestureDetector
 * and a GestureDetector, whose callbacks post-scale or post-translate the one shared mMatrix and
 * then call apply. apply re-bounds the drawable's mapped rectangle against the view and pushes the
 * matrix to the view. Pinch zoom is clamped at mMinScale, and taps and long presses go to optional
 * listeners. The constructor installs itself as the view's touch listener, so creating it is all a
 * caller has to do.
 */
package com.fenbetec.www.common_postphoto.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 给 ImageView 加上双指缩放、双击缩放、拖动、单击与长按
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    public interface OnPhotoTapListener {
        /** x、y 为点击处在图片显示区域内的比例 */
        void onPhotoTap(View view, float x, float y);
    }

    private final ImageView mImageView;
    /**
     * It is only changed by equal-factor post-scales and by translations, so its X scale entry
     * equals the current zoom.
     */
    private final Matrix mMatrix = new Matrix();
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private float mMinScale = 1f;
    private OnPhotoTapListener mPhotoTapListener;
    private View.OnLongClickListener mLongClickListener;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        Context context = imageView.getContext();
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mPhotoTapListener != null) {
                    RectF rect = getDisplayRect();
                    // These are fractions of the displayed image size, measured from its left and
                    // top edges. A tap outside the image gives values below 0 or above 1, and with
                    // no drawable both are 0.
                    float x = rect == null ? 0 : (e.getX() - rect.left) / rect.width();
                    float y = rect == null ? 0 : (e.getY() - rect.top) / rect.height();
                    mPhotoTapListener.onPhotoTap(mImageView, x, y);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap toggles the zoom. With mMinScale 1, a scale of 1.5 goes to 2, and a
                // scale of 2 or more goes back to 1.
                float target = getScale() < mMinScale * 2 ? mMinScale * 2 : mMinScale;
                setScale(target, e.getX(), e.getY(), true);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mLongClickListener != null) {
                    mLongClickListener.onLongClick(mImageView);
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are old minus new position, so they are negated here.
                // apply may then undo part of the move so the image stops at an edge.
                mMatrix.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamp so the result lands exactly on mMinScale. At scale 1.2, a factor of 0.5
                // becomes 1/1.2 ≈ 0.833.
                if (getScale() * factor < mMinScale) {
                    factor = mMinScale / getScale();
                }
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        mImageView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 放大后或双指时，拖动交给图片而不是外层 ViewPager
        if (v.getParent() != null && (event.getPointerCount() > 1 || getScale() > mMinScale * 1.01f)) {
            // The 1% margin keeps float error at minimum zoom from blocking the pager. The request
            // is cleared by the parent at the next down event, so it is made again for each event.
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Returning true consumes every event, including the down event, so both detectors see the
        // whole gesture and the view's own click handling does not run.
        return true;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        mLongClickListener = listener;
    }

    public void setMinimumScale(float minimumScale) {
        mMinScale = minimumScale;
    }

    /** 以 (focalX, focalY) 为中心缩放到 scale 倍 */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        // The factor is relative to the current scale. Going from scale 1.5 to 3 posts a factor of
        // 2 about the focal point.
        float factor = scale / getScale();
        mMatrix.postScale(factor, factor, focalX, focalY);
        apply();
        // 图片可能尚未放进 ImageView（加载回调里调用），放入后再校正一次位置
        mImageView.post(new Runnable() {
            @Override
            public void run() {
                apply();
            }
        });
    }

    private float getScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private RectF getDisplayRect() {
        Drawable d = mImageView.getDrawable();
        if (d == null) {
            return null;
        }
        // Mapping the intrinsic size through the matrix gives where the image currently sits in
        // the view.
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mMatrix.mapRect(rect);
        return rect;
    }

    /** 图片小于控件时居中，大于控件时不留空边 */
    private void apply() {
        RectF rect = getDisplayRect();
        int width = mImageView.getWidth();
        int height = mImageView.getHeight();
        // Before layout, or with no drawable, the matrix is set without any edge correction.
        if (rect != null && width > 0 && height > 0) {
            mMatrix.postTranslate(offset(rect.left, rect.right, width), offset(rect.top, rect.bottom, height));
        }
        mImageView.setImageMatrix(mMatrix);
    }

    /**
     * Computes the shift along one axis. In a 300px view: an image spanning 10–210 fits, so it
     * moves by 40 to 50–250. Spanning 20–520 moves by -20. Spanning -250–250 moves by 50 so its
     * far edge meets 300. Spanning -50–450 does not move.
     */
    private static float offset(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }
}
