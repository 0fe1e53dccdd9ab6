package com.wb.baselib.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.jaeger.library.StatusBarUtil;

/**
 * Base of the app's screens. A screen sets its layout and views in initView, its listeners in
 * setListener and its first requests in processLogic. A screen that extends this class directly
 * calls them itself from onCreate, in the order and at the time it needs; MvpActivity calls all
 * three for its screens.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    private Dialog mLoadDialog;

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void setListener();

    /**
     * A screen with no first requests may leave this out.
     */
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * findViewById on the screen's layout, cast to the type the caller assigns it to.
     */
    protected <T extends View> T getViewById(int id) {
        return findViewById(id);
    }

    /**
     * 设置状态栏颜色，alpha为0到255的遮罩透明度
     */
    protected void setStatusBarColor(int color, int alpha) {
        StatusBarUtil.setColorForSwipeBack(this, color, alpha);
    }

    protected void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showLongToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the loading dialog with msg, replacing the one already shown.
     */
    protected void showLoadDiaLog(String msg) {
        hidLoadDiaLog();
        mLoadDialog = StyledDialog.buildLoading(msg).show();
    }

    protected void hidLoadDiaLog() {
        if (mLoadDialog != null) {
            mLoadDialog.dismiss();
            mLoadDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        hidLoadDiaLog();
        super.onDestroy();
    }

    /**
     * A dialog with title, msg and up to two buttons: first calls listener.onFirst(), second calls
     * listener.onSecond(). A button whose text is empty is left out.
     */
    protected void showMdDialog(String title, String msg, String first, String second, MyDialogListener listener) {
        showMdDialog(this, title, msg, first, second, listener);
    }

    /**
     * The dialog of showMdDialog on any context; BaseFragment shows it on its activity.
     */
    public static void showMdDialog(Context context, String title, String msg, String first, String second, final MyDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg);
        if (!TextUtils.isEmpty(first)) {
            builder.setPositiveButton(first, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onFirst();
                }
            });
        }
        if (!TextUtils.isEmpty(second)) {
            builder.setNegativeButton(second, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onSecond();
                }
            });
        }
        builder.show();
    }

    /**
     * Adds the fragment to the container; it is shown until hideFragment.
     */
    protected void addFragment(Fragment fragment, int containerId) {
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
    }

    protected void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().show(fragment).commit();
    }

    protected void hideFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().hide(fragment).commit();
    }

    /**
     * Whether the screen may be closed by a swipe from its edge. No swipe-back layer is drawn in
     * this build, so the value only records the screen's intent (MainActivity says false).
     */
    public boolean isSupportSwipeBack() {
        return true;
    }

    /**
     * Whether the screen's content is drawn as one full image under the status bar. No screen
     * depends on the value in this build; the screens that say true keep saying it.
     */
    public boolean isAllImage() {
        return false;
    }
}
