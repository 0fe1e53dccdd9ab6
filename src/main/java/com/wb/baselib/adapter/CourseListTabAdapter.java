/*
 * Supplies an IndicatorViewPager with tab views and fragments, matched by index from two parallel
 * lists. The page count comes only from the fragment list, so titles must have at least as many
 * entries, or getViewForTab throws IndexOutOfBoundsException.
 */
package com.wb.baselib.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.wb.baselib.R;

import java.util.List;

/**
 * 页签加 Fragment 的分页适配器：第 i 个页签显示 titles 的第 i 个标题（course_list_tab_item 的 test_tv），
 * 页面是 fragments 的第 i 个。页签之间有竖线 right_v，第一个页签不显示。
 */
public class CourseListTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private final Context mContext;
    private final List<Fragment> mFragments;
    private final List<String> mTitles;

    public CourseListTabAdapter(FragmentManager fragmentManager, Context context, List<Fragment> fragments, List<String> titles) {
        super(fragmentManager);
        this.mContext = context;
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public int getCount() {
        // Titles are never counted here, so extra titles are simply ignored.
        return mFragments.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.course_list_tab_item, container, false);
        }
        ((TextView) convertView.findViewById(R.id.test_tv)).setText(mTitles.get(position));
        // Position 0 hides the divider, so dividers appear only between tabs. It is set on every
        // call because tab views can be recycled.
        convertView.findViewById(R.id.right_v).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return mFragments.get(position);
    }
}
