/*
 * A horizontal scroll row whose inner LinearLayout holds content sized to the row's width,
 * followed by buttons that scrolling left reveals. onMeasure sets the content width to the row's
 * measured width, so the buttons start off screen. onTouchEvent tracks whether the finger moved
 * past the touch slop. A tap reports the open state to the callback, while a drag snaps fully open
 * or shut on release; fling is emptied so that only this snap decides the final position.
 */
package com.wb.baselib.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 可左滑的列表行：布局 layoutId 里 id 为 rootId 的横向布局放在最前面的是内容（{@link #setContentView(View)}），
 * 后面是左滑露出的按钮。点一下（没有滑动）回调 {@link SlideViewCallback#onTouchSlideView(boolean, SlideView)}。
 */
public class SlideView extends HorizontalScrollView {
    private final LinearLayout mRoot;
    private final SlideViewCallback mCallback;
    private final int mTouchSlop;
    private View mContentView;
    private float mDownX;
    private float mDownY;
    private boolean mMoved;

    public SlideView(Context context, int layoutId, int rootId, SlideViewCallback callback) {
        super(context);
        this.mCallback = callback;
        // The scaled touch slop is how far a finger may drift before the gesture counts as a drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        LayoutInflater.from(context).inflate(layoutId, this, true);
        // Looked up in the inflated layout; if the view with rootId is not a LinearLayout, the
        // cast fails in the constructor.
        mRoot = (LinearLayout) findViewById(rootId);
    }

    /**
     * 放入行的内容，宽度和本行一样。
     */
    public void setContentView(View view) {
        mContentView = view;
        // Index 0 places the content ahead of the buttons already in the layout.
        mRoot.addView(view, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mContentView != null) {
            // The width is reset on every measure, so the content keeps matching the row after a
            // size change; before setContentView nothing is changed.
            mContentView.getLayoutParams().width = MeasureSpec.getSize(widthMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 收起（滑回内容）。
     */
    public void shrink() {
        scrollTo(0, 0);
    }

    private boolean isOpen() {
        // Any scroll past zero counts as open, even a partial one.
        return getScrollX() > 0;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement on either axis beyond the slop marks the gesture as a drag.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop || Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mMoved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // UP goes to the superclass first, so the scroll view ends its own drag before the
                // position is set below.
                super.onTouchEvent(ev);
                if (!mMoved) {
                    mCallback.onTouchSlideView(isOpen(), this);
                } else {
                    // 松手时滑过按钮一半就展开，否则收起
                    int menuWidth = mRoot.getWidth() - getWidth();
                    // For example, an inner layout 1000 px wide in a 720 px row gives menuWidth
                    // 280; releasing at scrollX 150 opens to 280, while 140 or less snaps back to
                    // 0.
                    smoothScrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0, 0);
                }
                // Returning true here keeps UP from reaching the superclass a second time at the
                // end of the method.
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void fling(int velocityX) {
        // 不惯性滑动，松手后由 onTouchEvent 决定展开或收起
    }

    /**
     * 行被点击的回调，isOpen 表示当时按钮是否露出。
     */
    public interface SlideViewCallback {
        /**
         * Called on release after a tap, with the open state read at that moment.
         */
        void onTouchSlideView(boolean isOpen, SlideView slideView);
    }
}
