/*
 * Lists the coupons that apply to one course, identified by the "courseid" intent extra, and lets
 * the user open the full coupon screen. initView builds the list and asks the presenter for data
 * at once. The presenter reports back through the view methods, which switch the
 * MultipleStatusView between loading, empty, error and content, or replace the adapter's list.
 * Pull-to-refresh and load-more both repeat the same request for the same course.
 */
package com.soldetec.www.module_course.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.adapter.CourseCouponAdapter;
import com.soldetec.www.module_course.bean.CourseCouponData;
import com.soldetec.www.module_course.mvp.contranct.CourseCouponContranct;
import com.soldetec.www.module_course.mvp.presenter.CourseCouponPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

public class CourseCouponActivity extends MvpActivity<CourseCouponPresenter> implements CourseCouponContranct.CourseCouponView {

    private TopBarView topBarView;
    private MultipleStatusView multipleStatusView;
    private int page=1;
    private SmartRefreshLayout swipeRefreshLayout;
    /**
     * Backing list shared with mAdapter; it is refilled in place, so the adapter keeps pointing at
     * the same object.
     */
    private List<CourseCouponData> indexCourseListDataLists;
    private CourseCouponAdapter mAdapter;
    private ListView mListView;
    private TextView mycoupon_tv;
    private String coueseId;

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.course_public_cc_layout);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        // The status view ends in the loading state and stays there until the presenter calls back
        // with data, an empty result or an error.
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        mListView = (ListView) getViewById(R.id.p_lv);
        topBarView = (TopBarView)getViewById(R.id.top_tb);
        mycoupon_tv = (TextView)getViewById(R.id.mycoupon_tv);
        coueseId=getIntent().getStringExtra("courseid");
        mListView.setDivider(null);
        swipeRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(swipeRefreshLayout, this).defaultRefreSh();
        indexCourseListDataLists=new ArrayList<>();
        mAdapter = new CourseCouponAdapter(indexCourseListDataLists,this);
        mListView.setAdapter(mAdapter);
        // The first request is sent from initView, so mPresenter must already exist when this
        // method runs, and coueseId must be read before this call.
        mPresenter.getCourseCouponList(coueseId);
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if(action==2){
                    finish();
                }
            }
        });
        mycoupon_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens CouponActivity, which is registered under this route.
                ARouter.getInstance().build("/course/couponlist").navigation();
            }
        });
    }

    @Override
    protected CourseCouponPresenter onCreatePresenter() {
        return new CourseCouponPresenter(this);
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
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showLoadV(String str) {
        showLoadDiaLog(str);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    protected void setListener() {
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more sends the same course request as the first load, and the reply
                // replaces the list instead of adding to it.
                mPresenter.getCourseCouponList(coueseId);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=1;
                mPresenter.getCourseCouponList(coueseId);
            }
        });
    }

    @Override
    public void SuccessCourseCouponList(List<CourseCouponData> courseCouponData) {
        // The list is cleared before adding, so each reply replaces what was shown; for example, a
        // reply of 3 coupons after one of 5 leaves exactly 3 rows.
        indexCourseListDataLists.clear();
        indexCourseListDataLists.addAll(courseCouponData);
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
    }

    @Override
    public void isLoadMore(boolean flag) {
        RefreshUtils.getInstance(swipeRefreshLayout, this).isLoadData(flag);
    }

    @Override
    public void SuccessUse(CourseCouponData courseCouponData) {
        // After a coupon is used, the list is redrawn and the adapter is given that coupon's id
        // through setState.
        mAdapter.notifyDataSetChanged();
        mAdapter.setState(courseCouponData.getId());
    }

}
