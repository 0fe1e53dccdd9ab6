/*
 * Stand-in for the hss01248 DialogUtil library (com.hss01248.dialog.interfaces.MyDialogListener),
 * which no registry serves: the buttons of an alert or input dialog.
 */
package com.hss01248.dialog.interfaces;

/**
 * 对话框按钮监听：onFirst 是确定键，onSecond 是取消键。
 */
public abstract class MyDialogListener {

    public abstract void onFirst();

    public abstract void onSecond();

    /** Input dialogs pass their texts here just before onFirst. */
    public void onGetInput(CharSequence input1, CharSequence input2) {
    }

    /** The dialog was cancelled by back or a touch outside. */
    public void onCancle() {
    }
}
