/*
 * Shows the user's coupons in four tabs (all, unused, used, expired), each a CouponListFragment
 * created with a status code from "0" to "3". Setup follows the gold-coin screen's order: bind
 * views in onCreate, build the tabs and indicator in initView, then attach the top-bar listener in
 * processLogic. The top bar can close the screen or open a dialog with the coupon rules. The most
 * recently shown rules dialog is kept in the dialog field.
 */
package com.soldetec.www.module_course.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hss01248.dialog.StyledDialog;
import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.fragment.CouponListFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wb.baselib.adapter.CourseListTabAdapter;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/course/couponlist")
public class CouponActivity extends BaseActivity {
    private ViewPager mViewPager;
    private ScrollIndicatorView scrollIndicatorView;
    private TopBarView coupon_tb;
    /**
     * Holds the rules dialog shown most recently so the cancel button can dismiss it; it stays
     * null until the rules are first opened.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_couponlist);
        mViewPager = (ViewPager) getViewById(R.id.viewpager);
        scrollIndicatorView = (ScrollIndicatorView) getViewById(R.id.spring_indicator);
        coupon_tb = (TopBarView) getViewById(R.id.coupon_tb);
        initView(savedInstanceState);
        processLogic(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        List<String> tabNames = new ArrayList<>();
        tabNames.add("全部");
        tabNames.add("未使用");
        tabNames.add("已使用");
        tabNames.add("已过期");
        List<Fragment> fragments = new ArrayList<>();
        // Each fragment's argument lines up with the tab title at the same index; for example, "2"
        // sits under the used-coupon tab.
        fragments.add(CouponListFragment.newInstance("0"));
        fragments.add(CouponListFragment.newInstance("1"));
        fragments.add(CouponListFragment.newInstance("2"));
        fragments.add(CouponListFragment.newInstance("3"));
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
        // A limit of four keeps every tab's fragment alive, so none of them is destroyed when the
        // user moves away from its tab.
        mViewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        coupon_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if(action==2){
                    finish();
                }
                // The two checks are independent: action 2 closes the screen, action 3 opens the
                // rules dialog, and any other action does nothing.
                if(action==3){
                    showCouponRule();
                }
            }
        });
    }

    @Override
    protected void setListener() {

    }

    /**
     * 显示优惠券规则弹框
     */

    private void showCouponRule() {

        // A fresh view is inflated on every call, so each opening builds a new dialog instead of
        // reusing the previous one.
        View view = LayoutInflater.from(this).inflate(R.layout.course_coupon_rule_layout, null);
        TextView cancel_tv=(TextView)view.findViewById(R.id.cancel_tv);
        dialog = StyledDialog.buildCustom(view, Gravity.CENTER).show();

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click reads the field at click time, so it dismisses whichever dialog was
                // shown last; the null and isShowing checks make a second tap do nothing.
                if(dialog==null){
                    return;
                }
                if(dialog.isShowing()==true){
                    dialog.dismiss();
                }
            }
        });
    }
}
