/*
 * Shows a two-tab screen under a top bar, with a RecordStatusFragment on each tab: one built with
 * "0" and one with "1". onCreate inflates the layout and binds the pager, indicator and top bar.
 * It then calls initView and processLogic itself, since both use those fields. initView builds the
 * tabs and links the indicator to the pager through IndicatorViewPager. processLogic sets the
 * title text and the bar's click handling.
 */
package com.calnovik.hall.module_testing.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.fragment.RecordStatusFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wb.baselib.adapter.CourseListTabAdapter;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/test/testrecord")
public class TestRecordActivity extends BaseActivity {

    private ScrollIndicatorView scrollIndicatorView;
    private ViewPager mViewPager;
    private TopBarView topBarView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The status bar color is set before super.onCreate, so it comes ahead of the base class
        // setup and the layout inflation.
        setStatusBarColor(Color.WHITE,0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_errormain_layout);

        mViewPager = (ViewPager) getViewById(R.id.viewpager);
        scrollIndicatorView = (ScrollIndicatorView) getViewById(R.id.spring_indicator);
        topBarView = (TopBarView) getViewById(R.id.error_tb);
        initView(savedInstanceState);
        processLogic(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Log.e("进来了","-----");
        List<String> titleList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        // Titles and fragments are added in matching order, so tab 0 is labelled "未完成" and shows
        // the fragment created with "0", and tab 1 is labelled "已完成" and shows the one created
        // with "1".
        titleList.add("未完成");
        titleList.add("已完成");
        fragmentList.add(RecordStatusFragment.newInstance("0"));
        fragmentList.add(RecordStatusFragment.newInstance("1"));

        // The indicator recolors the test_tv text inside each tab item view: main_bg for the
        // selected tab, black for the others.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                TextView textView = (TextView) tabItemView.findViewById(R.id.test_tv);
                return textView;
            }
        }.setColor(getResources().getColor(R.color.main_bg), Color.BLACK));

        scrollIndicatorView.setScrollBar(new ColorBar(this, getResources().getColor(R.color.main_bg), 4)); //设置滚动线颜色
        // IndicatorViewPager keeps the indicator and the pager in sync, so swiping a page moves
        // the tab highlight and tapping a tab switches the page.
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
        indicatorViewPager.setAdapter(new CourseListTabAdapter(getSupportFragmentManager(), this, fragmentList, titleList));
        // The limit equals the page count, 2 here, so both fragments stay attached while the user
        // switches between the tabs.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        topBarView.getCenterTextView().setText("做题记录");
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int position, String stringData) {
                // Only position 2 of the top bar is handled, and it finishes the activity; clicks
                // at other positions do nothing.
                switch (position){
                    case 2:
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    protected void setListener() {

    }

}
