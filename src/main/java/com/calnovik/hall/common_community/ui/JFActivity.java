/*
 * Shows a paged list of JF records with pull-to-refresh and load-more. The field page holds the
 * number of the next page to request. Refresh and retry reset it to 1, load-more requests it as it
 * stands, and SuccessData advances it after each page arrives. SuccessData clears the list when
 * handling page 1 and otherwise appends. isLoadMore passes the presenter's has-next-page flag to
 * the shared refresh helper.
 */
package com.calnovik.hall.common_community.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.adapter.JFAdapter;
import com.calnovik.hall.common_community.bean.JFListBean;
import com.calnovik.hall.common_community.mvp.contranct.JFActivityContranct;
import com.calnovik.hall.common_community.mvp.presenter.JFActivityPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class JFActivity extends MvpActivity<JFActivityPresenter> implements JFActivityContranct.JFActivityView {


    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout smartRefreshLayout;
    private TopBarView topbarview;
    private JFAdapter jfAdapter;
    /**
     * Next page to fetch, starting at 1; only SuccessData increases it, so a request that fails
     * leaves it unchanged and the same page is asked for again.
     */
    private int page = 1;
    private List<JFListBean> jfListBeans;

    @Override
    protected JFActivityPresenter onCreatePresenter() {
        return new JFActivityPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.main_fragment_jf);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        topbarview = (TopBarView) getViewById(R.id.topbarview);
        smartRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(smartRefreshLayout, this).defaultRefreSh();
        ListView p_lv = (ListView) getViewById(R.id.p_lv);
        multipleStatusView.showLoading();
        mPresenter.getJF(page);
        jfListBeans = new ArrayList<>();
        jfAdapter = new JFAdapter(this, jfListBeans);
        p_lv.setAdapter(jfAdapter);

    }

    @Override
    protected void setListener() {
        topbarview.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Reset to 1 so SuccessData clears the old rows instead of appending the reloaded
                // first page.
                page = 1;
                mPresenter.getJF(page);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // No reset here, because page already points past the last loaded page; after
                // pages 1 and 2 it is 3.
                mPresenter.getJF(page);
            }
        });
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                // Retry restarts from the first page, like pull-to-refresh.
                page = 1;
                mPresenter.getJF(page);
            }
        });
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
        // When page is 1 the reply replaces the list, and later pages are appended. For example, a
        // refresh sets page to 1, the reply clears the list and adds rows, and page becomes 2.
        // Load-more then fetches page 2 and appends, and page becomes 3.
        if (page == 1){
            jfListBeans.clear();
        }
        // The cast is unchecked, so the presenter has to deliver a collection of JFListBean.
        jfListBeans.addAll((Collection<? extends JFListBean>) data);
        multipleStatusView.showContent();
        jfAdapter.notifyDataSetChanged();
        page++;
    }

    @Override
    public void isLoadMore(boolean hasNextPage) {
        // Hands the presenter's has-next-page flag to the refresh helper bound to this layout.
        RefreshUtils.getInstance(smartRefreshLayout, this).isLoadData(hasNextPage);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
