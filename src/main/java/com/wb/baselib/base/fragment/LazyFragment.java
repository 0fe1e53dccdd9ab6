package com.wb.baselib.base.fragment;

/**
 * A BaseFragment for screens without a presenter (MvpFragment is the one with a presenter). The
 * lazy building itself is BaseFragment's; this class adds the initView hook such screens call
 * from onCreateViewLazy.
 */
public abstract class LazyFragment extends BaseFragment {

    /**
     * Hook that a screen calls from onCreateViewLazy once its views are found.
     */
    public void initView() {
    }
}
