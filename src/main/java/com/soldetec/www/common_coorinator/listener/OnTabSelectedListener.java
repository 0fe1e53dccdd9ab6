/*
 * Callback for tab changes, with one method for each TabLayout event: selected, unselected and
 * reselected.
 */
package com.soldetec.www.common_coorinator.listener;

import android.support.design.widget.TabLayout;

/**
 * 页签条上的页签被选中、离开选中或被再次点中。
 */
public interface OnTabSelectedListener {
    void onTabSelected(TabLayout.Tab tab);

    void onTabUnselected(TabLayout.Tab tab);

    void onTabReselected(TabLayout.Tab tab);
}
