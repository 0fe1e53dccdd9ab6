/*
 * Serves a fixed list of fragments as ViewPager pages, with titles taken from a parallel list at
 * the same index, so the title list must be at least as long as the fragment list.
 */
package com.soldetec.www.module_usering.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFragmentViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * The initial empty list is replaced by the constructor's list, which is kept as the same
     * reference.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private final List<String> mTitles;

    public MyFragmentViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> listFragment, List<String> list_Title) {
        super(fm);
        this.mFragments = listFragment;
        this.mTitles = list_Title;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public Fragment getItem(int position) {

        return mFragments.get(position);
    }
}
