/*
 * Hosts the distribution section as swipeable tabs, one fragment per tab, with a scrolling tab
 * indicator above a ViewPager. onCreate inflates the layout and binds the views, then calls
 * initView itself and after that processLogic. initView builds the tab titles and fragments in
 * matching order and connects them through IndicatorViewPager and CourseListTabAdapter, and
 * processLogic handles the top bar. showDistributorView decides whether two extra distributor tabs
 * are inserted after the first tab.
 */
package com.calnovik.hall.module_distribution.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnovik.hall.module_distribution.R;
import com.calnovik.hall.module_distribution.fragment.AccountInfoFragment;
import com.calnovik.hall.module_distribution.fragment.CardIndexFragment;
import com.calnovik.hall.module_distribution.fragment.DistributionCenterFragment;
import com.calnovik.hall.module_distribution.fragment.DistributionIndexFragment;
import com.calnovik.hall.module_distribution.fragment.DistributionRecordFragment;
import com.calnovik.hall.module_distribution.fragment.DistributorManagementFragment;
import com.calnovik.hall.module_distribution.fragment.DistributorPerformanceFragment;
import com.calnovik.hall.module_distribution.fragment.FinancialSettlementFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wb.baselib.adapter.CourseListTabAdapter;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分销主界面
 */
@Route(path = "/distribution/distribution_main")
public class DistributionMainActivity extends BaseActivity {
    private TopBarView order_tb;
    private ScrollIndicatorView scrollIndicatorView;
    private ViewPager mViewPager;
    private CourseListTabAdapter courseListTabAdapter;
    private List<String> titleList;
    private List<Fragment> mFragments;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initView and processLogic run, because both use order_tb,
        // mViewPager and scrollIndicatorView.
        setContentView(R.layout.distribution_main_activity);
        order_tb = (TopBarView) getViewById(R.id.order_tb);
        mViewPager = (ViewPager) getViewById(R.id.viewpager);
        scrollIndicatorView = (ScrollIndicatorView) getViewById(R.id.spring_indicator);
        initView(savedInstanceState);
        processLogic(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // titleList and mFragments are paired by index, so entries must be added in the same order
        // under the same condition. With showDistributorView false there are 6 tabs; with it true
        // there are 8.
        titleList = new ArrayList<>();
        mFragments = new ArrayList<>();
        titleList.add("分销首页");
        if (showDistributorView()) {
            titleList.add("分销商管理");
            titleList.add("分销商业绩");
        }
        titleList.add("分销中心");
        titleList.add("分销记录");
        titleList.add("财务结算");
        titleList.add("个人账户");
        titleList.add("账户信息");

        mFragments.add(DistributionIndexFragment.newInstance("0"));//分销首页
        // Uses the same check as the title block so that the fragment list stays aligned with the
        // titles.
        if (showDistributorView()) {
            mFragments.add(DistributorManagementFragment.newInstance("1"));//分销商管理
            mFragments.add(DistributorPerformanceFragment.newInstance("2"));//分销商业绩
        }
        mFragments.add(DistributionCenterFragment.newInstance("7"));//分销中心
        mFragments.add(DistributionRecordFragment.newInstance("3"));//分销记录
        mFragments.add(FinancialSettlementFragment.newInstance("8"));//财务结算
        mFragments.add(CardIndexFragment.newInstance("8"));//个人账户
        mFragments.add(AccountInfoFragment.newInstance("8"));//账户信息

        // Tab text takes the main_bg colour when selected and black otherwise; each tab's label is
        // the test_tv view inside its item view.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                return (TextView) tabItemView.findViewById(R.id.test_tv);
            }
        }.setColor(getResources().getColor(R.color.main_bg), Color.BLACK));
        // Underline bar in the same main_bg colour, with a height of 4.
        ColorBar colorBar = new ColorBar(this, getResources().getColor(R.color.main_bg), 4);
        scrollIndicatorView.setScrollBar(colorBar);

        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
        courseListTabAdapter = new CourseListTabAdapter(getSupportFragmentManager(), DistributionMainActivity.this, mFragments, titleList);
        indicatorViewPager.setAdapter(courseListTabAdapter);
        // A limit equal to the page count keeps every tab fragment alive, so switching tabs does
        // not recreate them or lose what they have loaded.
        mViewPager.setOffscreenPageLimit(mFragments.size());

    }

    /**
     * 是否显示分销商的层级
     */
    protected boolean showDistributorView() {
        // Returns false here, so the distributor management and performance tabs are left out; a
        // subclass can override this method to include them.
        return false;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        order_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Top bar action 2 closes the section.
                switch (action) {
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
