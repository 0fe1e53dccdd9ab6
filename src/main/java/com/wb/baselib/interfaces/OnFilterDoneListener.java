/*
 * Callback fired when a filter choice is finished.
 */
package com.wb.baselib.interfaces;

/**
 * 筛选完成：position 为筛选页签序号，positionTitle 为显示的标题，urlValue、valueID 为选中的值。
 */
public interface OnFilterDoneListener {
    void onFilterDone(int position, String positionTitle, String urlValue, String valueID);
}
