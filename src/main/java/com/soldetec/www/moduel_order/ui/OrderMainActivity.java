/*
 * Hosts the order list as five swipeable tabs, each an OrderListFragment created with a status
 * argument. onCreate binds the views and then calls initView and processLogic itself. initView
 * builds the titles and the fragments as two lists in the same order and hands them to
 * CourseListTabAdapter. An IndicatorViewPager links that adapter's tab strip to the ViewPager.
 */
package com.soldetec.www.moduel_order.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.moduel_order.R;
import com.soldetec.www.moduel_order.fragment.OrderListFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wb.baselib.adapter.CourseListTabAdapter;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/order/orderlist")
public class OrderMainActivity extends BaseActivity {

    private List<Fragment> mFragments;
    private ViewPager mViewPager;
    private ScrollIndicatorView scrollIndicatorView;
    private List<String> titles;
    private CourseListTabAdapter courseListTabAdapter;
    private TopBarView order_tb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_main_activity);
        order_tb = getViewById(R.id.order_tb);
        mViewPager = getViewById(R.id.viewpager);
        scrollIndicatorView = getViewById(R.id.spring_indicator);
        initView(savedInstanceState);
        processLogic(savedInstanceState);
    }



    @Override
    protected void initView(Bundle savedInstanceState) {

        // Titles and fragments are matched by index, so the third tab "已支付" shows the fragment
        // made with "8". Adding a tab means inserting into both lists at the same position.
        titles=new ArrayList<>();
        mFragments = new ArrayList<>();
        titles.add("全部");
        titles.add("待支付");
        titles.add("已支付");
        titles.add("已完成");
        titles.add("已取消");

        mFragments.add(OrderListFragment.newInstance("0"));
        mFragments.add(OrderListFragment.newInstance("1"));
        mFragments.add(OrderListFragment.newInstance("8"));
        mFragments.add(OrderListFragment.newInstance("9"));
        mFragments.add(OrderListFragment.newInstance("4"));

        // Tab text comes from test_tv in each tab item. The selected tab uses main_bg and the
        // others black, and a main_bg bar 4 high marks the current tab.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                return tabItemView.findViewById(R.id.test_tv);
            }
        }.setColor(getResources().getColor(R.color.main_bg), Color.BLACK));
        ColorBar colorBar = new ColorBar(this, getResources().getColor(R.color.main_bg), 4);
        scrollIndicatorView.setScrollBar(colorBar);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
        courseListTabAdapter = new CourseListTabAdapter(getSupportFragmentManager(), this, mFragments, titles);
        indicatorViewPager.setAdapter(courseListTabAdapter);
        // With the limit equal to the tab count, 5, every page stays alive once it has been
        // created.
        mViewPager.setOffscreenPageLimit(mFragments.size());
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        order_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                // Action 2 from the top bar closes the list.
                if(action==2){
                    finish();
                }
            }
        });
    }

    @Override
    protected void setListener() {

    }

}
