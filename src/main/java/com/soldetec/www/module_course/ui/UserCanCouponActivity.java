/*
 * Shows the coupons the user can apply to one course and lets them pick one. The course id comes
 * in as the "courseId" intent extra and is passed to the presenter on the first load, on
 * pull-to-refresh and on load-more. The presenter answers through the view callbacks below: the
 * status methods switch the MultipleStatusView, and SuccessUserCanCouponList refills the list the
 * adapter shows. Picking a coupon posts its type and code on RxBus and closes the screen, so the
 * opener gets the choice from the bus and not from an activity result.
 */
package com.soldetec.www.module_course.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.adapter.UserCanCouponAdapter;
import com.soldetec.www.module_course.bean.UserCanCouponData;
import com.soldetec.www.module_course.mvp.contranct.UserCanCouponContranct;
import com.soldetec.www.module_course.mvp.presenter.UserCanCouponPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户当前可用优惠券列表
 */
@Route(path = "/course/usercancoupon")
public class UserCanCouponActivity extends MvpActivity<UserCanCouponPresenter> implements UserCanCouponContranct.UserCanCouponView {
    /**
     * The adapter is built over this list, which is cleared and refilled in place and never
     * reassigned.
     */
    private List<UserCanCouponData> indexCourseListDataLists;
    private UserCanCouponAdapter mAdapter;
    private SmartRefreshLayout swipeRefreshLayout;
    private int page=1;
    private MultipleStatusView multipleStatusView;
    private ListView mListView;
    private TopBarView top_tb;
    private String courseId;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.course_public_cc_layout);
        multipleStatusView=getViewById(R.id.multiplestatusview);
        // No default is given, so a missing extra reaches the presenter as null.
        courseId=getIntent().getStringExtra("courseId");

        // Calling showLoading after showContent leaves the loading state up until one of the view
        // callbacks changes it.
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        mListView=getViewById(R.id.p_lv);
        swipeRefreshLayout=getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(swipeRefreshLayout,this).defaultRefreSh();
        indexCourseListDataLists = new ArrayList<>();
        mAdapter=new UserCanCouponAdapter(indexCourseListDataLists,this);
        mListView.setAdapter(mAdapter);
        top_tb=getViewById(R.id.top_tb);

        // The first request starts only after the list and adapter exist, so a quick reply already
        // has something to fill.
        mPresenter.getUserCanCouponList(courseId);

        top_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action 2 from the top bar closes the screen, and every other action is
                // ignored.
                if(action==2){
                    finish();
                }
            }
        });

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void ShowLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void NoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void NoData() {
        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void showErrorMsg(String msg) {
        // Error messages go to the base activity's dialog helper, not to the status view.
        showLoadDiaLog(msg);
    }

    @Override
    protected void setListener() {
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
               // Load-more sends the same request as the first load, with the same course id.
               mPresenter.getUserCanCouponList(courseId);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=1;
                mPresenter.getUserCanCouponList(courseId);
            }
        });

        mAdapter.setmCall(new UserCanCouponAdapter.UserSyCoupon() {
            @Override
            public void userSelectCoupon(String couponType,String couponCode) {

                // Sends the chosen coupon's type and code to RxBus subscribers under message code
                // 7000, then finishes so the user goes back to the screen that opened this list.
                RxBus.getIntanceBus().post(new RxMessageBean(7000,couponType,couponCode));
                finish();
            }
        });
    }

    @Override
    public void SuccessUserCanCouponList(List<UserCanCouponData> indexRecommendList) {
        // Each successful reply replaces the whole list rather than appending to it, and the
        // content view is shown even when the new list is empty.
        indexCourseListDataLists.clear();
        indexCourseListDataLists.addAll(indexRecommendList);
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
    }

    @Override
    public void isLoadMore(boolean loadMore) {
        // Passes the presenter's flag to the same RefreshUtils helper that initView set up on this
        // refresh layout.
        RefreshUtils.getInstance(swipeRefreshLayout,this).isLoadData(loadMore);
    }

    @Override
    public void showLoadV(String msg) {

    }
    @Override
    protected UserCanCouponPresenter onCreatePresenter() {
        return new UserCanCouponPresenter(this);
    }
}
