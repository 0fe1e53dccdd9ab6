/*
 * Shows a two-tab screen, one tab for the user's gold coins and one for the exchange records, each
 * backed by its own fragment. onCreate binds the views and then calls initView and processLogic.
 * initView wires the tab indicator to the ViewPager through a shared adapter, and processLogic
 * makes the top bar close the screen.
 */
package com.soldetec.www.module_course.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.fragment.BookListFragment;
import com.soldetec.www.module_course.fragment.BookRecordListFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wb.baselib.adapter.CourseListTabAdapter;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/course/booklist")
public class BookListActivity extends BaseActivity {
    private ViewPager mViewPager;
    private ScrollIndicatorView scrollIndicatorView;
    private TopBarView topBarViewl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_booklist);
        // The views must be looked up before initView runs, since it uses scrollIndicatorView and
        // mViewPager straight away.
        mViewPager = (ViewPager) getViewById(R.id.viewpager);
        scrollIndicatorView = (ScrollIndicatorView) getViewById(R.id.spring_indicator);
        topBarViewl=(TopBarView)getViewById(R.id.book_tb) ;
        initView(savedInstanceState);
        processLogic(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Tab names and fragments are matched by index, so both lists must keep the same length
        // and order: the first title labels BookListFragment and the second labels
        // BookRecordListFragment.
        List<String> tabNames = new ArrayList<>();
        tabNames.add("我的金币");
        tabNames.add("兑换记录");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new BookListFragment());
        fragments.add(new BookRecordListFragment());
        // For each tab item the listener returns its test_tv text view. That view's color moves
        // between main_bg for the selected tab and black for the others as pages are swiped.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                TextView textView = (TextView) tabItemView.findViewById(R.id.test_tv);
                return textView;
            }
        }.setColor(getResources().getColor(R.color.main_bg), Color.BLACK));
        scrollIndicatorView.setScrollBar(new ColorBar(this, getResources().getColor(R.color.main_bg), 4));
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
        CourseListTabAdapter adapter = new CourseListTabAdapter(getSupportFragmentManager(), this, fragments, tabNames);
        indicatorViewPager.setAdapter(adapter);
        // With a limit equal to the fragment count (2 here), both pages stay alive, so switching
        // tabs does not destroy either fragment.
        mViewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        topBarViewl.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action code 2 from the top bar is handled; every other action is ignored.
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
