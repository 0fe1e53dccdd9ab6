/*
 * Feeds a list of fragments and their titles to an IndicatorViewPager, building each tab from a
 * layout with a title text and a right-hand view. Page i shows fragmentList.get(i) and its tab
 * shows titles.get(i), so titles needs at least as many entries as there are fragments.
 */
package com.calnovik.hall.module_testing.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.wb.baselib.R;

import java.util.List;

public class TabFrgamentListAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private List<Fragment> fragmentList;
    private List<String> titles;
    private Context mContext;


    public TabFrgamentListAdapter(FragmentManager fm, Context mContext, List<Fragment> fragmentList, List<String> titles) {
        super(fm);
        this.fragmentList = fragmentList;
        this.mContext = mContext;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public View getViewForTab(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.course_list_tab_item, viewGroup, false);
        }
        TextView tv = ((TextView) convertView.findViewById(R.id.test_tv));
        View v = convertView.findViewById(R.id.right_v);
        tv.setText(titles.get(i));
        // Tab width is 1.3 times the measured text width plus 10 px: a title 100 px wide gets a
        // 140 px tab.
        tv.setWidth((int)(1.3f * getTextWidth(tv)) + 10);
        // The right-hand view is hidden on the first tab.
        if (i == 0) {
            v.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Measures the text with the view's own paint and returns the right edge of its bounds (left
     * offset plus width). A null view gives 0.
     */
    private int getTextWidth(TextView textView) {
        if (textView == null) return 0;
        Rect bound = new Rect();
        String text = textView.getText().toString();
        TextPaint paint = textView.getPaint();
        paint.getTextBounds(text, 0, text.length(), bound);
        return bound.left + bound.width();
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragmentList.get(position);
    }
}
