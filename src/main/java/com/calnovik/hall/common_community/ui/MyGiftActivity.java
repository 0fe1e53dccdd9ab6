/*
 * Shows a tabbed screen of gifts backed by two MyGiftFragment pages: the first is set up with
 * setGive(false) and the second with setGive(true). The tab titles and fragments are added in the
 * same order, so tab index and page index match. A pager listener keeps the tab strip following
 * swipes, and a tab listener moves the pager when a tab is tapped.
 */
package com.calnovik.hall.common_community.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.fragment.MyGiftFragment;
import com.wb.baselib.adapter.ViewPageAdapter;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.base.fragment.BaseFragment;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

public class MyGiftActivity extends BaseActivity {
    private TopBarView mTop;
    private TabLayout tab_layout;
    private ViewPager view_pager;
    private List<BaseFragment> fragments;
    /**
     * Tab titles, in the same order as the fragments built in initView.
     */
    private String[] mTabs =
            new String[]{
                    "收到的礼物", "送出的礼物"
            };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.my_gift_layout);
        mTop = getViewById(R.id.top_view);
        tab_layout =  getViewById(R.id.tab_layout);
        view_pager =  getViewById(R.id.view_pager);
        // Called from initView rather than onCreate; it needs mTop and tab_layout, which are found
        // just above.
        setListener();
        for (String tab : mTabs) {
            tab_layout.addTab(tab_layout.newTab().setText(tab));
        }
        fragments = new ArrayList<>();
        MyGiftFragment fragment1 = new MyGiftFragment();
        // Page 0 is the received list (give false) and page 1 the given list (give true), matching
        // the order of mTabs.
        fragment1.setGive(false);
        MyGiftFragment fragment2 = new MyGiftFragment();
        fragment2.setGive(true);
        fragments.add(fragment1);
        fragments.add(fragment2);


        ViewPageAdapter pageAdapter = new ViewPageAdapter(getSupportFragmentManager(),fragments);
        view_pager.setAdapter(pageAdapter);
        // Swipes update the selected tab; the reverse direction is handled by the tab listener in
        // setListener.
        view_pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab_layout));

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        mTop.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action){
                    // Top-bar action code 2 closes the screen.
                    case 2:
                        finish();
                        break;
                }
            }
        });
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position is used directly as the page index, which holds because both were
                // added in the same order.
                view_pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
