/*
 * Loads topic categories together with the user's followed topics and shows both in one list with
 * pull-to-refresh. initView sets up the two backing lists, hands both to ClassifyAdapter, shows
 * the loading state and asks the presenter for data. Retry, pull-to-refresh and a bus message of
 * type 369 all repeat that same request. The presenter answers through the view callbacks:
 * SuccessData refills the lists and shows the content, while NoNetWork, NoData and ErrorData
 * switch the status view. Each of those four also ends any running refresh, and the bus
 * subscription is dropped in onDestroy.
 */
package com.calnovik.hall.common_community.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.adapter.ClassifyAdapter;
import com.calnovik.hall.common_community.bean.ClassifyBean;
import com.calnovik.hall.common_community.bean.ClassifyListBean;
import com.calnovik.hall.common_community.bean.MyAttentionListDataBean;
import com.calnovik.hall.common_community.mvp.contranct.GambitTypeActivityContranct;
import com.calnovik.hall.common_community.mvp.presenter.GambitTypeActivitPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxMessageBean;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class GambitTypeActivity extends MvpActivity<GambitTypeActivitPresenter> implements GambitTypeActivityContranct.GambitTypeActivityView {


    private TopBarView topBarView;
    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout refreshLayout;
    private ClassifyAdapter adapter;
    /**
     * Both lists are passed to the adapter by reference, so SuccessData refills them in place
     * instead of replacing them.
     */
    private List<ClassifyListBean> classify_list;
    private List<MyAttentionListDataBean> myAttentionListDataBeans;

    @Override
    protected GambitTypeActivitPresenter onCreatePresenter() {
        return new GambitTypeActivitPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.main_activity_gambittype);
        topBarView = (TopBarView) getViewById(R.id.topbarview);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        refreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        ListView p_lv = (ListView) getViewById(R.id.p_lv);
        topBarView.getCenterTextView().setText("话题分类");
        RefreshUtils.getInstance(refreshLayout, this).defaultRefreSh();
        // Load-more is off because the presenter is only ever asked for the whole category set,
        // with no page number.
        refreshLayout.setEnableLoadMore(false);
        myAttentionListDataBeans = new ArrayList<>();
        classify_list = new ArrayList<>();
        adapter = new ClassifyAdapter(this, myAttentionListDataBeans, classify_list);
        p_lv.setAdapter(adapter);
        multipleStatusView.showLoading();
        mPresenter.getClassifyData();
        RxBus.getIntanceBus().registerRxBus(RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean rxMessageBean) throws Exception {
                // Only messages of type 369 trigger a reload; every other bus message is ignored.
                if (rxMessageBean.getMessageType() == 369){
                    mPresenter.getClassifyData();
                }
            }
        });

    }

    @Override
    protected void setListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading state is shown before retrying so the error view is replaced while
                // the request runs.
                multipleStatusView.showLoading();
                mPresenter.getClassifyData();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mPresenter.getClassifyData();
            }
        });
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        showShortToast(errorMsg);
    }

    @Override
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    public void SuccessData(Object data) {
        // Ends a pull-to-refresh if one is running; on the first load this is reached without one.
        refreshLayout.finishRefresh();
        ClassifyBean classifyBean = (ClassifyBean) data;
        // Clearing before addAll makes every reload a replacement: a refresh returning four
        // categories leaves exactly four category rows.
        classify_list.clear();
        classify_list.addAll(classifyBean.getClassify_list());
        myAttentionListDataBeans.clear();
        myAttentionListDataBeans.addAll(classifyBean.getMyAttention().getList());
        // The is_all value from the followed section goes to the adapter separately; this is the
        // only adapter call made after the lists are refilled.
        String all = classifyBean.getMyAttention().getIs_all();
        adapter.setData(all);
        multipleStatusView.showContent();
    }

    @Override
    public void ShowLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void NoNetWork() {
        // Every failure path ends the refresh first so the pull-down indicator does not keep
        // spinning.
        refreshLayout.finishRefresh();
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void NoData() {
        refreshLayout.finishRefresh();
        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {
        refreshLayout.finishRefresh();
        multipleStatusView.showError();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getIntanceBus().unSubscribe(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
