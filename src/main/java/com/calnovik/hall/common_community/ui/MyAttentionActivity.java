/*
 * Paged list of followed topics, loaded through MyAttentionActivityPresenter. The activity owns
 * the page counter. Refresh and retry reset it to 1, load-more reuses its current value, and only
 * SuccessData advances it, so a page that fails is requested again next time. Page 1 results
 * replace the list and later pages append to it. Tapping a row opens the topic page for that row's
 * id.
 */
package com.calnovik.hall.common_community.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.adapter.AttentionListAdapter;
import com.calnovik.hall.common_community.bean.MyAttentionListDataBean;
import com.calnovik.hall.common_community.mvp.contranct.MyAttentionActivityContranct;
import com.calnovik.hall.common_community.mvp.presenter.MyAttentionActivityPresenter;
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

/**
 * 我关注的话题(全部): 分页列表, 点一个打开话题页
 */
public class MyAttentionActivity extends MvpActivity<MyAttentionActivityPresenter> implements MyAttentionActivityContranct.MyAttentionActivityView {
    private TopBarView topBarView;
    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout smartRefreshLayout;
    private ListView listView;
    private AttentionListAdapter mAdapter;
    private List<MyAttentionListDataBean> mData;
    /**
     * The next page to request, starting at 1. After each success it is one past the last page
     * loaded.
     */
    private int page = 1;

    @Override
    protected MyAttentionActivityPresenter onCreatePresenter() {
        return new MyAttentionActivityPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.my_attention_layout);
        topBarView = getViewById(R.id.top_view);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        smartRefreshLayout = getViewById(R.id.refreshLayout);
        listView = getViewById(R.id.p_lv);
        mData = new ArrayList<>();
        mAdapter = new AttentionListAdapter(this, mData);
        listView.setAdapter(mAdapter);
        RefreshUtils.getInstance(smartRefreshLayout, this).defaultRefreSh();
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
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting before the request makes SuccessData see page 1 and clear the old rows
                // instead of appending to them.
                page = 1;
                mPresenter.getMyAttentionData(page);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // There is no increment here; the counter already holds the next page number from
                // the last success.
                mPresenter.getMyAttentionData(page);
            }
        });
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                // Retry from the status view starts again from the first page, as pull-to-refresh
                // does.
                page = 1;
                mPresenter.getMyAttentionData(page);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyAttentionActivity.this, TopicDetalisActivity.class);
                // The topic id is sent under the "groupId" extra.
                intent.putExtra("groupId", mData.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        multipleStatusView.showLoading();
        mPresenter.getMyAttentionData(page);
    }

    @Override
    public void SuccessData(Object data) {
        // Rows are cleared only on page 1. For example, after pages 1 and 2 the counter is 3; a
        // refresh sets it to 1, the next success clears the rows and adds the new ones, and the
        // counter becomes 2.
        if (page == 1) {
            mData.clear();
        }
        // The cast expects the presenter to deliver MyAttentionListDataBean items.
        mData.addAll((Collection<? extends MyAttentionListDataBean>) data);
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
        // The counter is incremented only after the rows are added, so the next load-more asks for
        // the following page.
        page++;
    }

    @Override
    public void isLoadMore(boolean isLoadMore) {
        // The presenter sets this flag from the page size, and the shared refresh helper applies
        // it to the layout.
        RefreshUtils.getInstance(smartRefreshLayout, this).isLoadData(isLoadMore);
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
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }
}
