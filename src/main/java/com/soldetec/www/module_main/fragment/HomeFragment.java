/*
 * Builds the home screen: a status-bar strip, a search entry and a ViewPager of four tabs driven
 * by a scroll indicator. All four pages stay alive because of the offscreen limit. Each time this
 * fragment starts, it posts an RxFragmentBackBean naming the current tab so that tab can refresh
 * itself, as CourseFreeFragment does for "Free". A bus message of type 2002 switches to the
 * question bank tab.
 */
package com.soldetec.www.module_main.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_main.R;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wb.baselib.adapter.CourseListTabAdapter;
import com.wb.baselib.base.fragment.LazyFragment;
import com.wb.baselib.event.RxBus;
import com.wb.rxbus.taskBean.RxFragmentBackBean;
import com.wb.rxbus.taskBean.RxMessageBean;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends LazyFragment {

    private ViewPager viewPager;
    private ScrollIndicatorView scrollIndicatorView;
    IndicatorViewPager indicatorViewPager;
    private IndexFragment indexFragment;
    private InformationListFragment informationFragment;
    private CourseFreeFragment courseFragment;
    private TestListFragment testFragment;
    private RelativeLayout searchLayout;
    private View fake_status_bar;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.main_home_layout);

        fake_status_bar = getViewById(R.id.fake_status_bar);
        // Picks the strip color resource by API level: statusbar_color from Android 6.0 (M) up,
        // statusbar_color_K below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            fake_status_bar.setBackgroundResource(R.color.statusbar_color);
        } else {

            fake_status_bar.setBackgroundResource(R.color.statusbar_color_K);
        }

        searchLayout = getViewById(R.id.search_rel);
        viewPager = getViewById(R.id.viewpager11);
        scrollIndicatorView = getViewById(R.id.spring_indicator);


        RxBus.getIntanceBus().registerRxBus(RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean rxMessageBean) throws Exception {

                //2002 切换到题库页
                if (rxMessageBean.getMessageType() == 2002) {

                    // Position 2 is the question bank tab in the order built below; true animates
                    // the switch.
                    viewPager.setCurrentItem(2, true);
                }
            }
        });

        // Titles and fragments are added in pairs so their indices line up, and
        // onFragmentStartLazy maps positions 0-3 to tab names in this same order.
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        titles.add("首页");
        fragments.add(new IndexFragment());

        titles.add("免费学");
        fragments.add(new CourseFreeFragment());

        titles.add("题库");
        fragments.add(new TestListFragment());

        titles.add("校园");
        fragments.add(InformationListFragment.newInstance("3"));

        scrollIndicatorView.setSplitAuto(true);

        OnTransitionTextListener onTransitionTextListener = new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {

                TextView textView = tabItemView
                        .findViewById(R.id.test_tv);
                return textView;
            }
        }.setColor(getResources().getColor(R.color.base_blue), Color.BLACK);
        // Tab text blends between base_blue and black as the selection changes.
        scrollIndicatorView.setOnTransitionListener(onTransitionTextListener);

        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);

        CourseListTabAdapter tabAdapter = new CourseListTabAdapter(getChildFragmentManager(), getActivity(), fragments, titles);

        indicatorViewPager.setAdapter(tabAdapter);

        // A limit equal to the page count keeps every tab page alive, so switching tabs does not
        // recreate any page.
        viewPager.setOffscreenPageLimit(fragments.size());

        setListener();
        // Keeps this fragment instance across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void onFragmentStartLazy() {

        // Example: on tab 1, this posts "Home"/"Free", and CourseFreeFragment answers by clearing
        // and reloading its list. A position outside 0-3 leaves mSubFragment unset.
        RxFragmentBackBean fragmentBackBean = new RxFragmentBackBean();
        fragmentBackBean.mToTag = "Home";

        switch (viewPager.getCurrentItem()) {

            //首页
            case 0:
                fragmentBackBean.mSubFragment = "Index";
                break;
            //免费学
            case 1:
                fragmentBackBean.mSubFragment = "Free";
                break;
            //题库
            case 2:
                fragmentBackBean.mSubFragment = "Test";
                break;
            //校园
            case 3:
                fragmentBackBean.mSubFragment = "School";
                break;
        }

        RxBus.getIntanceBus().post(fragmentBackBean);
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();

        //对所有已订阅的事件取消订阅
        RxBus.getIntanceBus().unSubscribe(this);
    }

    @Override
    protected void setListener() {

        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the course search page through its route path.
                ARouter.getInstance().build("/main/search_course").navigation();
            }
        });
    }
}
