/*
 * Shows the user's orders as five swipeable tabs, each backed by its own OrderListFragments page.
 * onCreate runs initView, which inflates the layout, finds the views and creates the empty
 * mFragments list. It then runs initFragments, which builds one fragment per tab and joins the
 * indicator to the pager through IndicatorViewPager, and finally setListener for the top bar. That
 * order is needed because initFragments uses mPager, scrollIndicatorView and mFragments. The three
 * static arrays are read by the same index: tab i is labelled mTabStr[i], and its fragment gets
 * mTabPayStates[i] and mTabCommentStates[i].
 */
package com.soldetec.www.module_usering.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.adapter.MyPagerAdapter;
import com.soldetec.www.module_usering.fragment.OrderListFragments;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
@Route(path = "/user/myorder")
public class MyOrderActivity extends BaseActivity {
    /**
     * Tab labels: all, paid, awaiting payment, cancelled, reviewed. The length of this array sets
     * how many fragments and titles are built.
     */
    private static String[] mTabStr = {"全部", "已支付", "待支付", "已取消", "已评价"};
    /**
     * Pay-state filter for each tab, passed as text. Some entries hold two comma-separated states;
     * index 1 passes "8,9".
     */
    private static String[] mTabPayStates = {"0", "8,9", "1", "4,6", "0"};
    /**
     * Comment-state filter for each tab. Only the last tab passes "1", which is what tells it
     * apart from the first tab, since both pass pay state "0".
     */
    private static String[] mTabCommentStates = {"0", "0", "0", "0", "1"};
    private TopBarView mTop;
    private ScrollIndicatorView scrollIndicatorView;//指示器
    private ViewPager mPager;
    private ArrayList<Fragment> mFragments;//fragment数组
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
        initFragments();
        setListener();

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_myorder_layout);

        mTop = (TopBarView)getViewById(R.id.order_tb);
        mPager = (ViewPager)getViewById(R.id.content_page);
        scrollIndicatorView = (ScrollIndicatorView)getViewById(R.id.order_indicator);
        // Filled only by initFragments, so it must exist before that method runs.
        mFragments = new ArrayList<>();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        mTop.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action 2 is handled; any other action from the bar does nothing.
                switch (action){
                    // 左侧返回
                    case 2:
                        finish();
                        break;
                }
            }
        });
    }



    /**
     * 初始化tab 和 Fragment
     */
    private void initFragments() {
        //构造Fragment
        for( int i=0 ; i<mTabStr.length ;i++) {
            // Index 0 gives pay state "0" and comment state "0"; index 4 gives "0" and "1".
            OrderListFragments frament = OrderListFragments.newInstance(mTabPayStates[i], mTabCommentStates[i]);
            mFragments.add( frament );
        }
        // Keeping as many off-screen pages as there are tabs keeps every fragment alive while
        // swiping, so each list is not rebuilt.
        mPager.setOffscreenPageLimit(mTabStr.length);

        //初始化indicator
        List<String> titleList = new ArrayList<>();
        for (int j=0 ; j<mTabStr.length ;j++) {
            titleList.add(mTabStr[j]);
        }

        // Tab text is recoloured while swiping: the selected tab uses the main_bg colour and the
        // others use black. The text view is found by R.id.test_tv inside each tab item view.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                return (TextView)tabItemView.findViewById(R.id.test_tv);
            }
        }.setColor(getResources().getColor(R.color.main_bg), Color.BLACK));

        //设置滚动条颜色
        ColorBar colorBar = new ColorBar(this, getResources().getColor(R.color.main_bg), 4);
        // Draws a main_bg-coloured bar under the selected tab.
        scrollIndicatorView.setScrollBar(colorBar);

        //设置fragment数据
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mPager);
        // The adapter receives the fragment list and titleList in the same order, so fragment i
        // appears under title i.
        indicatorViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragments,titleList, this));

        mPager.setOffscreenPageLimit(mFragments.size());


    }




}
