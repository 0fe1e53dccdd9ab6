/*
 * Lists performance details for one distributor, driven by presenter callbacks. initView builds
 * the screen, attaches a ListView adapter over performanceDetailDatas, and asks the presenter for
 * the list belonging to the distributor_id extra. The presenter reports back through the view
 * methods. SuccessData refills the shared list and shows the content. ShowLoadView, NoNetWork,
 * NoData and ErrorData switch the MultipleStatusView to the matching state.
 */
package com.calnovik.hall.module_distribution.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.calnovik.hall.module_distribution.R;
import com.calnovik.hall.module_distribution.adapter.PerformanceDetailItemAdapter;
import com.calnovik.hall.module_distribution.bean.PerformanceDetailData;
import com.calnovik.hall.module_distribution.mvp.Presenter.DistributorPerformanceDetailPresenter;
import com.calnovik.hall.module_distribution.mvp.contranct.DistributorPerformanceDetailContract;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 业绩管理详情
 */
public class PerformanceDetailActivity extends MvpActivity<DistributorPerformanceDetailPresenter> implements DistributorPerformanceDetailContract.DistributorPerformanceDetailView {

    private TopBarView performance_tb;
    private ListView mListView;
    private MultipleStatusView multipleStatusView;

    /**
     * The same list instance the adapter was built with. It is only ever cleared and refilled, so
     * the adapter sees every change.
     */
    private List<PerformanceDetailData> performanceDetailDatas;
    private PerformanceDetailItemAdapter mAdapter;
    private String distributor_id;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.distribution_distributor_performance_detail_layout);

        distributor_id = getIntent().getStringExtra("distributor_id");

        performance_tb = getViewById(R.id.performance_tb);

        multipleStatusView=getViewById(R.id.multiplestatusview);
        // showLoading immediately follows showContent, so the screen opens in the loading state
        // until a presenter callback changes it.
        multipleStatusView.showContent();
        multipleStatusView.showLoading();

        mListView = getViewById(R.id.p_lv);

        performanceDetailDatas = new ArrayList<>();

        mAdapter = new PerformanceDetailItemAdapter(this, performanceDetailDatas);

        mListView.setAdapter(mAdapter);

        // The request is made after the adapter is attached, so SuccessData can display a result
        // whenever it arrives.
        mPresenter.getPerformanceDetailList(distributor_id);

        setListener();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        performance_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                //点击标题进行返回操作
                if (action == 2) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void SuccessData(List<PerformanceDetailData> data) {
        // Replaces the data rather than appending, so a repeated callback shows only the newest
        // list.
        performanceDetailDatas.clear();
        performanceDetailDatas.addAll(data);
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
    }

    /**
     * closeLoadV, showErrorMsg and showLoadV do nothing, so status changes come only from the
     * other view callbacks.
     */
    @Override
    public void closeLoadV() {

    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    protected DistributorPerformanceDetailPresenter onCreatePresenter() {
        // The presenter is given this activity as its view.
        return new DistributorPerformanceDetailPresenter(this);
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
    public void showLoadV(String message) {

    }
}
