/*
 * The contract a dropdown filter menu uses to build its tabs, titles and panels; each method takes
 * the same tab position.
 */
package com.wb.baselib.adapter;

import android.view.View;
import android.widget.FrameLayout;

/**
 * 下拉筛选菜单的数据：页签个数、标题、每页的面板。
 */
public interface MenuAdapter {
    /**
     * The other methods receive positions from 0 up to this count minus one.
     */
    int getMenuCount();

    String getMenuTitle(int position);

    /**
     * 面板底部留白（像素）。
     */
    int getBottomMargin(int position);

    /**
     * 第 position 页的面板，parentContainer 是放面板的容器。
     */
    View getView(int position, FrameLayout parentContainer);

    /**
     * 点击第 position 个页签时回调。
     */
    void onItemClickOne(int position);
}
