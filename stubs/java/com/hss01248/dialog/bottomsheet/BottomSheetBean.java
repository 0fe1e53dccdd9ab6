/*
 * Stand-in for the hss01248 DialogUtil library (com.hss01248.dialog.bottomsheet.BottomSheetBean),
 * which no registry serves: one cell of a grid bottom sheet.
 */
package com.hss01248.dialog.bottomsheet;

/**
 * 底部宫格的一项：图标和文字
 */
public class BottomSheetBean {
    public int icon;
    public CharSequence text;
}
