/*
 * Community tab that shows three pages in a ViewPager under a scrolling tab indicator, opening on
 * index 2 (CollegeFragment). Each time the fragment becomes visible it posts an RxFragmentBackBean
 * on RxBus naming itself and, on index 2, the "College" sub-page, then moves back to index 2. When
 * it stops it posts a bean of "NULL" tags marked as coming from "Community". The search and post
 * buttons first stop video playback through MyJzvdStd.STOP.
 */
package com.calnovik.hall.common_community.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.config.ConfigInfo;
import com.calnovik.hall.common_community.ui.MyJzvdStd;
import com.calnovik.hall.common_community.ui.PostMessageActivity;
import com.calnovik.hall.common_community.ui.SearchHistoryActivity;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wb.baselib.adapter.ViewPageTabAdapter;
import com.wb.baselib.base.fragment.LazyFragment;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.rxbus.taskBean.RxFragmentBackBean;

import java.util.ArrayList;

/**
 * 社区
 */
public class CommunityFragment extends LazyFragment {
    private ScrollIndicatorView scrollIndicatorView;
    private ViewPager mViewPager;
    private ImageView search;
    private TextView topic;
    private View fake_status_bar;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_fragment_community);
        fake_status_bar = getViewById(R.id.fake_status_bar);
        // The status bar colour depends on the API level: statusbar_color on Android 6.0 (M) and
        // above, statusbar_color_K below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //6.0才用
            fake_status_bar.setBackgroundResource(R.color.statusbar_color);
        } else {
            //5.0用这个
            fake_status_bar.setBackgroundResource(R.color.statusbar_color_K);
        }
        scrollIndicatorView = getViewById(R.id.spring_indicator);
        mViewPager = getViewById(R.id.viewpager);
        search = getViewById(R.id.community_search);
        topic = getViewById(R.id.community_topic);
        setListener();
        initViewPager();
    }

    @Override
    public void onFragmentStartLazy() {
        // The current item is read before setCurrentItem(2) below, so the bean describes the page
        // that was showing when the fragment restarted.
        RxFragmentBackBean bean = new RxFragmentBackBean();
        bean.mToTag = "Community";
        switch (mViewPager.getCurrentItem()) {
            case 2:
                bean.mSubFragment = "College";
                break;

        }
        RxBus.getIntanceBus().post(bean);
        // Whichever page was open, the view returns to index 2 each time the fragment starts.
        mViewPager.setCurrentItem(2);
    }

    @Override
    public void onFragmentStopLazy() {
        RxFragmentBackBean bean = new RxFragmentBackBean();
        bean.mToTag = "NULL";
        bean.mSubFragment = "NULL";
        bean.mFromTag = "Community";
        RxBus.getIntanceBus().post(bean);
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void setListener() {
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback is stopped before leaving so video does not keep playing behind the
                // next screen.
                MyJzvdStd.STOP();
                ToActivityUtil.newInsance().toNextActivity(getActivity(), SearchHistoryActivity.class);
            }
        });
        topic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyJzvdStd.STOP();
                // On index 2 the post screen gets the college id and name plus the specialty. If
                // ConfigInfo.xyId or xyBt is null or empty, the click does nothing. Any other page
                // opens the post screen with no extras.
                if (mViewPager.getCurrentItem() == 2) {
                    if (ConfigInfo.xyId != null && !ConfigInfo.xyId.equals("") && ConfigInfo.xyBt != null && !ConfigInfo.xyBt.equals("")) {
                        ToActivityUtil.newInsance().toNextActivity(getActivity(), PostMessageActivity.class, new String[][]{{"postId", ConfigInfo.xyId}, {"collegeName", ConfigInfo.xyBt}, {"specialty_id", ConfigInfo.specialty_id}, {"specialty_name", ConfigInfo.specialty_name}});
                    }
                } else {
                    ToActivityUtil.newInsance().toNextActivity(getActivity(), PostMessageActivity.class);
                }

            }
        });

    }

    private void initViewPager() {
        // Titles and pages are matched by index: 0 JX, 1 GZ, 2 College. The index 2 used elsewhere
        // in this class depends on this order.
        ArrayList<String> titles = new ArrayList<>();
        titles.add("精选");
        titles.add("关注");
        titles.add("首页");
        ArrayList<Fragment> pages = new ArrayList<>();
        JXFragment jxFragment = new JXFragment();
        GZFragment hxfragment = new GZFragment();
        CollegeFragment collegeFragment = new CollegeFragment();
        pages.add(jxFragment);
        pages.add(hxfragment);
        pages.add(collegeFragment);
        scrollIndicatorView.setSplitAuto(false);
        // Each tab's text view is found by test_tv, so that the selected tab can be coloured
        // main_bg_red_ce and the others black.
        scrollIndicatorView.setOnTransitionListener(new
                OnTransitionTextListener() {
                    @Override
                    public TextView getTextView(View tabItemView, int position) {
                        TextView textView = tabItemView.findViewById(R.id.test_tv);
                        return textView;
                    }
                }.setColor(getResources().getColor(R.color.main_bg_red_ce), Color.BLACK));
        ColorBar colorBar = new ColorBar(getActivity(), getResources().getColor(R.color.main_bg_red_ce), 4);
        scrollIndicatorView.setScrollBar(colorBar);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
        indicatorViewPager.setAdapter(new ViewPageTabAdapter(getChildFragmentManager(), getActivity(), pages, titles));
        // The limit equals the page count (3), so every page stays alive and switching tabs does
        // not recreate them.
        mViewPager.setOffscreenPageLimit(pages.size());
        mViewPager.setCurrentItem(2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Both the incoming bundle and what super writes are discarded, because super receives a
        // fresh Bundle. No state from this fragment is saved, so after recreation it builds its
        // pages from scratch.
        outState.clear();
        super.onSaveInstanceState(new Bundle());
    }
}
