package com.wb.baselib.jptabbar;

/**
 * 底部页签选择监听。
 */
public interface OnTabSelectListener {
    /**
     * 切换到 index 页之后回调。
     */
    void onTabSelect(int index);

    /**
     * 点击 index 页时先回调，返回 true 则拦截这次切换。
     */
    boolean onInterruptSelect(int index);
}
