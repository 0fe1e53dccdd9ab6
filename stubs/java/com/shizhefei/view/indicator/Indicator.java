/*
 * Stand-in for the shizhefei ViewPagerIndicator library (com.shizhefei.view.indicator.Indicator),
 * which no registry serves: a tab strip that IndicatorViewPager binds to a ViewPager.
 */
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

/**
 * 指示器：按适配器建标签，标出选中项，点击标签时通知监听。
 */
public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    void setCurrentItem(int item);

    void setOnItemSelectListener(OnItemSelectedListener listener);

    /** Called when a tab is clicked. */
    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    /** Supplies the tab views. */
    abstract class IndicatorAdapter {
        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup container);
    }
}
