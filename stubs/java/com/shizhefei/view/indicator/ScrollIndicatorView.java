/*
 * Stand-in for the shizhefei ViewPagerIndicator library (com.shizhefei.view.indicator.ScrollIndicatorView),
 * which no registry serves: a horizontally scrolling tab strip.
 */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

/**
 * 可横向滚动的标签栏：标签来自适配器，选中项变色并画下划线，点击标签通知监听。
 */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {
    private final LinearLayout mTabs;
    private boolean mSplitAuto;
    private OnTransitionTextListener mTransitionListener;
    private ColorBar mScrollBar;
    private OnItemSelectedListener mItemSelectListener;
    private int mSelected = -1;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * When true, tabs that together fit the width share it equally; otherwise they keep their own
     * widths and the strip scrolls.
     */
    public void setSplitAuto(boolean splitAuto) {
        mSplitAuto = splitAuto;
        requestLayout();
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        mTransitionListener = listener;
        updateTabs();
    }

    public void setScrollBar(ColorBar scrollBar) {
        mScrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        mTabs.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getView(i, null, mTabs);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pre = mSelected;
                    setCurrentItem(position);
                    if (mItemSelectListener != null) {
                        mItemSelectListener.onItemSelected(v, position, pre);
                    }
                }
            });
            mTabs.addView(tab);
        }
        mSelected = -1;
        setCurrentItem(0);
    }

    @Override
    public void setCurrentItem(int item) {
        if (item < 0 || item >= mTabs.getChildCount()) {
            return;
        }
        mSelected = item;
        updateTabs();
        final View tab = mTabs.getChildAt(item);
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        });
        invalidate();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        mItemSelectListener = listener;
    }

    private void updateTabs() {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            View tab = mTabs.getChildAt(i);
            tab.setSelected(i == mSelected);
            if (mTransitionListener != null) {
                mTransitionListener.onTransition(tab, i, i == mSelected);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean split = false;
        if (mSplitAuto && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int total = 0;
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            for (int i = 0; i < mTabs.getChildCount(); i++) {
                View tab = mTabs.getChildAt(i);
                tab.measure(unspecified, unspecified);
                total += tab.getMeasuredWidth();
            }
            split = total <= MeasureSpec.getSize(widthMeasureSpec);
        }
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabs.getChildAt(i).getLayoutParams();
            lp.width = split ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.weight = split ? 1 : 0;
        }
        setFillViewport(split);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The bar always spans the whole selected tab and jumps to it when setCurrentItem runs; in the
     * library it slides between tabs as the pages scroll.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mScrollBar != null && mSelected >= 0 && mSelected < mTabs.getChildCount()) {
            View tab = mTabs.getChildAt(mSelected);
            mScrollBar.draw(canvas, mTabs.getLeft() + tab.getLeft(), mTabs.getLeft() + tab.getRight(), getHeight());
        }
    }
}
