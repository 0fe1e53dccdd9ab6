package com.wb.baselib.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.wb.baselib.base.mvp.BasePreaenter;

/**
 * A screen with a presenter. onCreate makes the presenter first, so initView may already use it,
 * then calls initView, setListener and processLogic in that order. onDestroy cancels the
 * presenter's registered requests.
 */
public abstract class MvpActivity<P extends BasePreaenter> extends BaseActivity {
    protected P mPresenter;

    protected abstract P onCreatePresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = onCreatePresenter();
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();
    }
}
