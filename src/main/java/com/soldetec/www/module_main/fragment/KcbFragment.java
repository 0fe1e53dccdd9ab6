/*
 * Builds a three-tab screen in which a scrolling tab indicator and a ViewPager switch between
 * child fragments, all set up once when the lazy view is created. The titles and fragments lists
 * are filled in step, and both go to CourseListTabAdapter through an IndicatorViewPager that keeps
 * the selected tab and the page position in sync.
 */
package com.soldetec.www.module_main.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.soldetec.www.module_main.R;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wb.baselib.adapter.CourseListTabAdapter;
import com.wb.baselib.base.fragment.LazyFragment;
import com.wb.baselib.event.RxBus;

import java.util.ArrayList;
import java.util.List;

public class KcbFragment extends LazyFragment {
    private View fake_status_bar;
    private ScrollIndicatorView scrollIndicatorView;
    private ViewPager viewPager;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_kcb_layout);
        fake_status_bar = getViewById(R.id.fake_status_bar);
        // The status bar spacer colour depends on API level: M (23) and newer get statusbar_color,
        // and older versions get statusbar_color_K.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fake_status_bar.setBackgroundResource(R.color.statusbar_color);
        } else {
            fake_status_bar.setBackgroundResource(R.color.statusbar_color_K);
        }
        viewPager = (ViewPager) getViewById(R.id.viewpager11);
        scrollIndicatorView = (ScrollIndicatorView) getViewById(R.id.spring_indicator);
        // Titles and fragments are paired by position, so adding or removing a tab must touch both
        // lists at the same index.
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("直播课");
        fragments.add(MyLearFragment.newInstcae("1"));
        titles.add("录播课");
        fragments.add(MyLearVideoFragment.newInstcae("5"));
        titles.add("作业资料");
        fragments.add(MyLearDatumFragment.newInstcae("1"));
        scrollIndicatorView.setSplitAuto(true);
        // The listener finds each tab's test_tv and blends its text colour between main_bg and
        // black as pages scroll.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                TextView textView = (TextView) tabItemView.findViewById(com.soldetec.www.module_main.R.id.test_tv);
                return textView;
            }
        }
                //设置颜色渐变的动画
                .setColor(getResources().getColor(R.color.main_bg), Color.BLACK)
        );
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
        indicatorViewPager.setAdapter(new CourseListTabAdapter(getChildFragmentManager(), getActivity(), fragments, titles));
        // The offscreen limit equals the page count (3 here), so every child fragment stays alive
        // once created instead of being rebuilt on a swipe.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Drops the RxBus subscriptions registered under this fragment when its view goes away.
        RxBus.getIntanceBus().unSubscribe(this);
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }
}
