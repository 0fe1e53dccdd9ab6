/*
 * Callback for a tap on an item in a filter list; it receives the item itself.
 */
package com.wb.baselib.interfaces;

/**
 * 筛选列表条目点击。
 */
public interface OnFilterItemClickListener<T> {
    void onItemClick(T item);
}
