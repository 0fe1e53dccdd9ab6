package com.soldetec.www.common_coorinator.listener;

import android.support.design.widget.TabLayout;

/**
 * 页签条上的页签离开选中或被再次点中。
 */
public interface OnTabSelectedListener {
    void onTabUnselected(TabLayout.Tab tab);

    void onTabReselected(TabLayout.Tab tab);
}
