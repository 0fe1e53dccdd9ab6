/*
 * Lays out a page container above a one-pixel divider and a row of tabs, and switches fragments
 * when a tab is tapped. The setters store icons, titles, colours and fragments. bindFrament() then
 * builds one tab per title and shows page 0, so every array must be set first and hold an entry
 * for each title. select() is the only path for switching pages: it hides the current fragment,
 * adds the target on first use or shows it afterwards, and repaints every tab.
 */
package com.wb.baselib.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wb.baselib.R;
import com.wb.baselib.base.fragment.BaseFragment;
import com.wb.baselib.jptabbar.OnTabSelectListener;

import java.util.List;

/**
 * 底部菜单栏：上面是页面容器，下面是图标加文字的页签。链式设置图标、文字、颜色和 Fragment 后，
 * {@link #bindFrament(FragmentManager)} 生成页签并显示第一页；点击页签切换 Fragment（先隐藏再显示，首次切到时才添加）。
 */
public class BottomBarView extends LinearLayout {
    private final FrameLayout mContainer;
    private final LinearLayout mTabLayout;
    private int[] mNoIcons;
    private int[] mSelectIcons;
    private String[] mTitles;
    private int mTextNoColor;
    private int mTextSelectColor;
    private List<BaseFragment> mFragments;
    private FragmentManager mFragmentManager;
    /**
     * One flag per fragment, set on its first add, so later switches show the fragment instead of
     * adding it again.
     */
    private boolean[] mAdded;
    /**
     * A value of -1 means no page is shown yet, so the first select() has nothing to hide.
     */
    private int mCurrent = -1;
    private OnTabSelectListener mListener;

    public BottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTextNoColor = getResources().getColor(R.color.baselib_tab_normal);
        mTextSelectColor = getResources().getColor(R.color.baselib_tab_select);

        mContainer = new FrameLayout(context);
        // A generated id lets the transaction add fragments into this container.
        mContainer.setId(View.generateViewId());
        // A height of 0 with weight 1 gives the container all the height left after the divider
        // and the tab row.
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        View divider = new View(context);
        divider.setBackgroundResource(R.color.baselib_divider);
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        mTabLayout = new LinearLayout(context);
        mTabLayout.setOrientation(HORIZONTAL);
        mTabLayout.setBackgroundResource(R.color.baselib_tab_bg);
        addView(mTabLayout, new LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.baselib_tab_height)));
    }

    /**
     * 未选中时的图标。
     */
    public BottomBarView setBottomNoIcon(int... icons) {
        this.mNoIcons = icons;
        return this;
    }

    /**
     * 选中时的图标。
     */
    public BottomBarView setBottomSelectIcon(int... icons) {
        this.mSelectIcons = icons;
        return this;
    }

    /**
     * 未选中时的文字颜色：颜色值，或颜色资源 id（如 R.color.DM1，应用资源 id 以 0x7f 开头）。
     */
    public BottomBarView setBottomTextNoColor(int color) {
        // Example: the resource id 0x7f060012 has top byte 0x7f and is resolved, while 0xFF333333
        // has top byte 0xFF and is used as is. updateTabs() makes the change show on any tabs
        // already built.
        this.mTextNoColor = color >>> 24 == 0x7f ? getResources().getColor(color) : color;
        updateTabs();
        return this;
    }

    /**
     * 选中时的文字颜色：颜色值，或颜色资源 id（同上）。
     */
    public BottomBarView setBottomTextSelectColor(int color) {
        this.mTextSelectColor = color >>> 24 == 0x7f ? getResources().getColor(color) : color;
        updateTabs();
        return this;
    }

    public BottomBarView setBottomTitles(String... titles) {
        this.mTitles = titles;
        return this;
    }

    public BottomBarView setFragments(List<BaseFragment> fragments) {
        this.mFragments = fragments;
        return this;
    }

    /**
     * 生成页签，把 Fragment 交给 fragmentManager 管理，并显示第一页。
     */
    public BottomBarView bindFrament(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
        mAdded = new boolean[mFragments.size()];
        // Old tabs are cleared so that binding twice does not duplicate them.
        mTabLayout.removeAllViews();
        int iconSize = getResources().getDimensionPixelSize(R.dimen.baselib_tab_icon_size);
        for (int i = 0; i < mTitles.length; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LayoutParams(iconSize, iconSize));
            TextView title = new TextView(getContext());
            title.setText(mTitles[i]);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.baselib_tab_text_size));
            tab.addView(title);
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A listener that returns true from onInterruptSelect cancels the switch, and
                    // onTabSelect is then not called.
                    if (mListener != null && mListener.onInterruptSelect(index)) {
                        return;
                    }
                    select(index);
                    if (mListener != null) {
                        mListener.onTabSelect(index);
                    }
                }
            });
            mTabLayout.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Shows page 0 and colours the newly built tabs.
        select(0);
        return this;
    }

    public void setBottomLister(OnTabSelectListener listener) {
        this.mListener = listener;
    }

    /**
     * 切换到第 index 页。
     */
    public void setVp(int index) {
        select(index);
    }

    private void select(int index) {
        // Tapping the current tab again does nothing, so its fragment is not reloaded.
        if (index == mCurrent) {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // A hidden page is out of sight and a shown one comes back into sight (BaseFragment's
        // onFragmentStopLazy / onFragmentStartLazy), as pages of a pager do.
        if (mCurrent >= 0) {
            transaction.hide(mFragments.get(mCurrent));
            mFragments.get(mCurrent).setUserVisibleHint(false);
        }
        if (mAdded[index]) {
            transaction.show(mFragments.get(index));
            mFragments.get(index).setUserVisibleHint(true);
        } else {
            transaction.add(mContainer.getId(), mFragments.get(index));
            mAdded[index] = true;
        }
        // commit() runs the transaction later on the main thread, while mCurrent and the tab
        // colours change at once.
        transaction.commit();
        mCurrent = index;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) mTabLayout.getChildAt(i);
            // Before bindFrament() there are no tabs, so colour setters called earlier only store
            // the value.
            boolean selected = i == mCurrent;
            ((ImageView) tab.getChildAt(0)).setImageResource(selected ? mSelectIcons[i] : mNoIcons[i]);
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? mTextSelectColor : mTextNoColor);
        }
    }
}
