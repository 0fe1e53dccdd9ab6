/*
 * Backs a ViewPager with a fixed list of BaseFragment pages, so position n shows the n-th entry of
 * the list.
 */
package com.wb.baselib.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.wb.baselib.base.fragment.BaseFragment;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器。
 */
public class ViewPageAdapter extends FragmentPagerAdapter {
    private final List<BaseFragment> mFragments;

    public ViewPageAdapter(FragmentManager fragmentManager, List<BaseFragment> fragments) {
        super(fragmentManager);
        // The list is held rather than copied, so later edits to it change the pages, but the
        // pager sees them only after notifyDataSetChanged.
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
