/*
 * Lays out a row of tab views above a frame that stacks the children declared in XML, with a panel
 * container on top of them. The constructor only creates the tab row and a hidden panel container.
 * onFinishInflate then moves the inflated children into a new frame, adds the panel container last
 * so it draws above them, and attaches the tab row and the frame. setPositionIndicatorText treats
 * the tab row's children as TextViews, and close hides the panel container again.
 */
package com.wb.baselib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wb.baselib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉筛选菜单：顶部一排筛选页签，下面是 XML 里给的内容，展开的筛选面板盖在内容上面。
 */
public class DropDownMenu extends LinearLayout {
    private final LinearLayout mTabLayout;
    private final FrameLayout mPanelContainer;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTabLayout = new LinearLayout(context);
        mTabLayout.setOrientation(HORIZONTAL);
        mTabLayout.setBackgroundResource(R.color.baselib_tab_bg);
        mPanelContainer = new FrameLayout(context);
        // Starts hidden, so the XML content stays visible until a panel is shown.
        mPanelContainer.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        List<View> contents = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            contents.add(getChildAt(i));
        }
        // The children are collected before they are removed, because a view can be added to the
        // new frame only once it no longer has this layout as its parent.
        removeAllViews();
        FrameLayout frame = new FrameLayout(getContext());
        for (View content : contents) {
            frame.addView(content);
        }
        frame.addView(mPanelContainer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mTabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // A height of 0 with weight 1 gives the frame all the height left below the tab row.
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * 把第 position 个页签的文字换成选中的结果。
     */
    public void setPositionIndicatorText(int position, String text) {
        ((TextView) mTabLayout.getChildAt(position)).setText(text);
    }

    /**
     * 收起展开的筛选面板。
     */
    public void close() {
        mPanelContainer.setVisibility(GONE);
    }
}
