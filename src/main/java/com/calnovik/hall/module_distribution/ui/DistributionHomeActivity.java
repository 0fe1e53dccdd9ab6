/*
 * Shows the distribution summary figures above a paged list of records. initView binds the views,
 * asks the presenter for the totals and for record page 1, and then wires the listeners. Totals
 * come back through SuccessHomeDisTotalData. List pages come back through SuccessData, which
 * appends rows and advances the shared page counter, while NoData, NoNetWork and ErrorData only
 * switch the status view. Pull-to-refresh reloads the list from page 1 but not the totals, whereas
 * the status view's retry button reloads both.
 */
package com.calnovik.hall.module_distribution.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnovik.hall.module_distribution.R;
import com.calnovik.hall.module_distribution.adapter.DisHomeRecordItemAdapter;
import com.calnovik.hall.module_distribution.bean.DisHomeRecordData;
import com.calnovik.hall.module_distribution.bean.DisHomeTotalBean;
import com.calnovik.hall.module_distribution.mvp.Presenter.DistributionHomePresenter;
import com.calnovik.hall.module_distribution.mvp.contranct.DistributionHomeContract;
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

/**
 * 分销首页
 */
@Route(path = "/distribution/home")
public class DistributionHomeActivity extends MvpActivity<DistributionHomePresenter>
        implements DistributionHomeContract.DistributionHomeView {

    private TopBarView topbarview;
    private TextView today_divide_tv;
    private TextView order_count_tv;
    private TextView divide_into_tv;
    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout swipeRefreshLayout;
    private ListView mListView;
    private List<DisHomeRecordData> disHomeRecordDataList;
    private DisHomeRecordItemAdapter mAdapter;
    /**
     * Next record page to request. SuccessData advances it, and refresh or retry reset it to 1.
     */
    private int page = 1;
    private int page_count = 15;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.distribution_home_layout);
        topbarview = (TopBarView) getViewById(R.id.topbarview);
        topbarview.getCenterTextView().setText("课程分销");

        today_divide_tv = (TextView) getViewById(R.id.today_divide_tv);
        order_count_tv = (TextView) getViewById(R.id.order_count_tv);
        divide_into_tv = (TextView) getViewById(R.id.divide_into_tv);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.mFilterContentView);
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        // Retry reloads both the totals and the first record page, and resets page so that the
        // reply replaces the list.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getDisHomeTotal();
                page = 1;
                mPresenter.getDisHomeRecordList(page);
            }
        });

        swipeRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(swipeRefreshLayout, this).defaultRefreSh();
        mListView = (ListView) getViewById(R.id.p_lv);
        disHomeRecordDataList = new ArrayList<>();
        // The adapter holds disHomeRecordDataList by reference, so SuccessData edits that list in
        // place.
        mAdapter = new DisHomeRecordItemAdapter(disHomeRecordDataList, this);
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);

        // 获取概览数据
        mPresenter.getDisHomeTotal();
        // The reset comes before the request so that SuccessData treats the first reply as page 1
        // and clears the list.
        page = 1;
        mPresenter.getDisHomeRecordList(page);
        setListener();

    }

    @Override
    protected void setListener() {
        topbarview.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    case 2:
                        finish();
                        break;
                }
            }
        });

        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the page SuccessData last advanced to; after page 1 arrives, this asks
                // for page 2.
                mPresenter.getDisHomeRecordList(page);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 so that SuccessData clears the old rows; the totals
                // are not reloaded here.
                page = 1;
                mPresenter.getDisHomeRecordList(page);
            }
        });
    }

    private DisHomeTotalBean totalBean;

    @Override
    public void SuccessHomeDisTotalData(DisHomeTotalBean totalBean) {
        this.totalBean = totalBean;
        // Amounts arrive as numeric strings and are divided by 100 before display. For example,
        // "1234" shows as "￥12.34" and "100" shows as "￥1.0". A null or non-numeric string throws
        // from Float.parseFloat.
        today_divide_tv.setText("￥" + Float.parseFloat(this.totalBean.getToday_divide()) / 100);
        // The order count is shown as received, with the 单 suffix.
        order_count_tv.setText(this.totalBean.getOrder_count() + "单");
        divide_into_tv.setText("￥" + Float.parseFloat(this.totalBean.getDivide_into()) / 100);
    }

    @Override
    public void SuccessData(List<DisHomeRecordData> dataList) {
        // Page 1 means the list has restarted, so previous rows are dropped; later pages append.
        if (page == 1) {
            disHomeRecordDataList.clear();
        }
        disHomeRecordDataList.addAll(dataList);
        mAdapter.notifyDataSetChanged();
        // Only successful pages advance the counter, so a failed load-more asks for the same page
        // again.
        page++;
        multipleStatusView.showContent();
    }

    @Override
    public void isLoadData(boolean isLoadData) {
        RefreshUtils.getInstance(swipeRefreshLayout, this).isLoadData(isLoadData);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    protected DistributionHomePresenter onCreatePresenter() {
        return new DistributionHomePresenter(this);
    }

    /**
     * 初始化加载
     */
    @Override
    public void ShowLoadView() {
        multipleStatusView.showLoading();
    }

    /**
     * 无网络
     */
    @Override
    public void NoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    /**
     * 列表无数据
     */
    @Override
    public void NoData() {
        // Only switches to the empty view; rows already in the adapter are kept.
        multipleStatusView.showEmpty();
    }

    /**
     * 错误数据
     */
    @Override
    public void ErrorData() {
        multipleStatusView.showError();
    }




}
