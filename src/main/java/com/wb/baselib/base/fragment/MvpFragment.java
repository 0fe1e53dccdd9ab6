package com.wb.baselib.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.wb.baselib.base.mvp.BasePreaenter;

/**
 * A lazily built fragment (see BaseFragment) with a presenter, made in onCreate so it is there
 * before the view is built. onDestroy cancels the presenter's registered requests.
 */
public abstract class MvpFragment<P extends BasePreaenter> extends BaseFragment {
    protected P mPresenter;

    protected abstract P onCreatePresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = onCreatePresenter();
    }

    /**
     * The contract view's error message, as a short toast unless the fragment shows it otherwise.
     */
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();
    }
}
