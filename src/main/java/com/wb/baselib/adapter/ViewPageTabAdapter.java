/*
 * Adds no behaviour of its own: the constructor passes the fragment manager, context, fragments
 * and titles unchanged to CourseListTabAdapter.
 */
package com.wb.baselib.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 社区用的页签分页适配器，与 {@link CourseListTabAdapter} 相同（页签文字在 test_tv）。
 */
public class ViewPageTabAdapter extends CourseListTabAdapter {

    public ViewPageTabAdapter(FragmentManager fragmentManager, Context context, List<Fragment> fragments, List<String> titles) {
        super(fragmentManager, context, fragments, titles);
    }
}
