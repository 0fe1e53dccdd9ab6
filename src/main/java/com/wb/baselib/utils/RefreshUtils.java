/*
 * Wraps a SmartRefreshLayout. defaultRefreSh() turns on both pull gestures, and isLoadData() ends
 * whichever gesture is running once data arrives.
 */
package com.wb.baselib.utils;

import android.content.Context;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 上下拉刷新布局的常用设置：打开下拉刷新和上拉加载，数据回来后收起并标记还有没有下一页。
 */
public class RefreshUtils {
    private final SmartRefreshLayout mRefreshLayout;

    private RefreshUtils(SmartRefreshLayout refreshLayout) {
        this.mRefreshLayout = refreshLayout;
    }

    /**
     * 包装 refreshLayout（context 为所在页面）。
     */
    public static RefreshUtils getInstance(SmartRefreshLayout refreshLayout, Context context) {
        // Each call makes a new wrapper; nothing is cached.
        return new RefreshUtils(refreshLayout);
    }

    /**
     * 默认设置：可下拉刷新、可上拉加载。
     */
    public void defaultRefreSh() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
    }

    /**
     * 一次加载结束：收起刷新头和加载尾；isLoad 为 false 时表示没有更多数据。
     */
    public void isLoadData(boolean isLoad) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Example: isLoad true sets no-more-data to false, so the footer can load again. isLoad
        // false shows the no-more-data state.
        mRefreshLayout.setNoMoreData(!isLoad);
    }
}
