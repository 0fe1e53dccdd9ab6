/*
 * Stand-in for the hss01248 DialogUtil library (com.hss01248.dialog.interfaces.MyItemDialogListener),
 * which no registry serves: the item picked in a list, sheet or grid dialog.
 */
package com.hss01248.dialog.interfaces;

/**
 * 列表对话框的条目点击监听
 */
public abstract class MyItemDialogListener {

    public abstract void onItemClick(CharSequence text, int position);
}
