package com.wb.baselib.base.fragment;

import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.wb.baselib.base.activity.BaseActivity;

/**
 * Base of the app's fragments. A fragment builds its view with setContentView and finds its views
 * with getViewById, either in onCreateView(Bundle) or, as most do, in onCreateViewLazy.
 * <p>
 * onCreateViewLazy runs at once, unless isLazyFragment() is true and the fragment sits unseen in
 * a ViewPager: then its view is an empty frame until the user first sees it, and onCreateViewLazy
 * fills that frame then. After that: onFragmentStartLazy / onFragmentStopLazy each time the
 * fragment comes into or goes out of sight (page switch, or start/stop of the screen while
 * visible), onResumeLazy / onPauseLazy with the fragment's resume/pause, and onDestroyViewLazy
 * when the view goes.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {
    private LayoutInflater mInflater;
    private ViewGroup mContainer;
    private View mContentView;
    private FrameLayout mLazyLayout;
    private Bundle mSavedInstanceState;
    private boolean isInit;
    private boolean isStart;
    private Dialog mLoadDialog;

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        mContainer = container;
        onCreateView(savedInstanceState);
        return mContentView;
    }

    protected void onCreateView(Bundle savedInstanceState) {
        if (isLazyFragment() && !getUserVisibleHint()) {
            mSavedInstanceState = savedInstanceState;
            mLazyLayout = new FrameLayout(getActivity());
            mContentView = mLazyLayout;
        } else {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
        }
    }

    /**
     * true: wait with onCreateViewLazy until the fragment is visible
     */
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mContentView == null) {
            return;
        }
        if (isVisibleToUser && !isInit) {
            isInit = true;
            onCreateViewLazy(mSavedInstanceState);
            if (isResumed()) {
                onResumeLazy();
            }
        }
        if (isInit && isVisibleToUser && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            startLazy();
        } else if (isInit && !isVisibleToUser) {
            stopLazy();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isInit && getUserVisibleHint()) {
            startLazy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit) {
            onResumeLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isInit) {
            onPauseLazy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isInit) {
            stopLazy();
        }
    }

    @Override
    public void onDestroyView() {
        if (isInit) {
            onDestroyViewLazy();
        }
        isInit = false;
        mLazyLayout = null;
        mContentView = null;
        super.onDestroyView();
    }

    private void startLazy() {
        if (!isStart) {
            isStart = true;
            onFragmentStartLazy();
        }
    }

    private void stopLazy() {
        if (isStart) {
            isStart = false;
            onFragmentStopLazy();
        }
    }

    /**
     * 构建界面：调用setContentView，取控件
     */
    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onFragmentStartLazy() {
    }

    protected void onFragmentStopLazy() {
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    protected void onDestroyViewLazy() {
    }

    /**
     * Hook that fragments call from onCreateViewLazy once their views are found.
     */
    protected void setListener() {
    }

    @Override
    public void onClick(View v) {
    }

    protected void setContentView(int layoutResID) {
        ViewGroup parent = mLazyLayout != null ? mLazyLayout : mContainer;
        setContentView(mInflater.inflate(layoutResID, parent, false));
    }

    protected void setContentView(View view) {
        if (mLazyLayout != null) {
            mLazyLayout.removeAllViews();
            mLazyLayout.addView(view);
        } else {
            mContentView = view;
        }
    }

    protected View getContentView() {
        return mContentView;
    }

    /**
     * findViewById on the fragment's view, cast to the type the caller assigns it to.
     */
    protected <T extends View> T getViewById(int id) {
        return mContentView.findViewById(id);
    }

    protected void showShortToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    protected void showLongToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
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
    public void onDestroy() {
        hidLoadDiaLog();
        super.onDestroy();
    }

    /**
     * A dialog with title, msg and up to two buttons: first calls listener.onFirst(), second calls
     * listener.onSecond(). A button whose text is empty is left out.
     */
    protected void showMdDialog(String title, String msg, String first, String second, MyDialogListener listener) {
        BaseActivity.showMdDialog(getActivity(), title, msg, first, second, listener);
    }
}
