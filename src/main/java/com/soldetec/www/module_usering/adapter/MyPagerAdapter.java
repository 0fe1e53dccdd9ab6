/*
 * Supplies the pages and tab views for an IndicatorViewPager: each page is the fragment at that
 * index, and each tab is an inflated label showing the title at the same index. The page count
 * comes from the fragment list, so the title list must be at least that long. Each tab's width is
 * derived from the measured width of its text.
 */
package com.soldetec.www.module_usering.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.wb.baselib.R;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private ArrayList<Fragment> mFragments=new ArrayList<>();
    private final List<String> mTitles;
    private Context mContext;
    public MyPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments, List<String> titles, Context context){
        super(fragmentManager);
        this.mFragments=fragments;
        this.mTitles=titles;
        this.mContext=context;
    }
    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, final ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.course_list_tab_item, container, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.test_tv);
        View right=convertView.findViewById(R.id.right_v);
        textView.setText(mTitles.get(position));
        // The label is made 1.3 times its text width plus 10 pixels, so a 40-pixel text gives a
        // width of 62.
        int width = getTextWidth(textView);
        textView.setWidth((int)(width*1.3f)+10);

        // Both branches hide the right-hand view, so it is gone on every tab.
        if (position==0){
            right.setVisibility(View.GONE);
        }else{
            right.setVisibility(View.GONE);
        }
        return convertView;
    }
    /**
     * 获得字体宽度
     */
    private int getTextWidth(TextView view) {
        if (view == null) {
            return 0;
        }
        Rect bounds = new Rect();
        String text = view.getText().toString();
        view.getPaint().getTextBounds(text, 0, text.length(), bounds);
        // left plus width gives the right edge of the glyph bounds, which includes any leading
        // offset of the text.
        int width = bounds.left + bounds.width();
        return width;
    }
    @Override
    public Fragment getFragmentForPage(int position) {
        return mFragments.get(position);
    }
}
