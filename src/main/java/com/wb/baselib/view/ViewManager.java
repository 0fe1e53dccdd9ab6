package com.wb.baselib.view;

import com.wb.baselib.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragments that modules register for the app's pages, in page order.
 */
public class ViewManager {
    private static ViewManager mInstance;
    private final List<BaseFragment> mFragments = new ArrayList<>();

    public static ViewManager getInstance() {
        if (mInstance == null) {
            mInstance = new ViewManager();
        }
        return mInstance;
    }

    /**
     * 在index位置插入页面
     */
    public void addFragment(int index, BaseFragment fragment) {
        mFragments.add(index, fragment);
    }
}
