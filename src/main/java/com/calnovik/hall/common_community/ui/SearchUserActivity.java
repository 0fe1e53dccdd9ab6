/*
 * Shows paged search results for a keyword passed in the "words" extra, and lets the user pick one
 * result to send back over RxBus. initView binds the views and requests page 1. The presenter
 * answers through the view callbacks, where SuccessData fills the list and advances page. Refresh
 * and retry reset page to 1, while load-more asks for the current page, so page names the next
 * page to fetch. When the keyword is empty, only the error state is shown and setListener skips
 * the list, refresh and edit-box listeners.
 */
package com.calnovik.hall.common_community.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.adapter.SearchUserAdapter;
import com.calnovik.hall.common_community.bean.TopicListBean;
import com.calnovik.hall.common_community.mvp.contranct.SearchUserActivityContranct;
import com.calnovik.hall.common_community.mvp.presenter.SearchUserActivityPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.rxbus.taskBean.RxMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 用户搜索结果页面
 */
public class SearchUserActivity extends MvpActivity<SearchUserActivityPresenter> implements SearchUserActivityContranct.SearchUserActivityView {
    private EditText editText;
    private TextView cancel;
    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout smartRefreshLayout;
    private ListView listView;
    private List<TopicListBean> searchListBeans;
    private SearchUserAdapter searchAdapter;
    private String words;
    /**
     * Next page to request. It starts at 1 and SuccessData advances it after each delivered page.
     */
    private int page = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.main_activity_search);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        cancel = (TextView) getViewById(R.id.search_cancel);
        words = getIntent().getStringExtra("words");
        // Without a keyword there is nothing to search, so the error state is shown and the
        // refresh layout, edit box and list stay unassigned. This is why setListener stops early
        // in the same case.
        if (TextUtils.isEmpty(words)){
            ErrorData();
            return;
        }
        smartRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        editText = (EditText) getViewById(R.id.search_editText);
        listView = (ListView) getViewById(R.id.p_lv);
        RefreshUtils.getInstance(smartRefreshLayout, this).defaultRefreSh();
        // The edit box only displays the keyword. Because it cannot take focus, a tap goes to its
        // click listener, which opens the history page instead of editing here.
        editText.setFocusable(false);
        editText.setText(words);

        ShowLoadView();
        searchListBeans = new ArrayList<>();
        searchAdapter = new SearchUserAdapter(searchListBeans, this);
        listView.setAdapter(searchAdapter);
        mPresenter.getTopicSearch(words, page);
    }

    @Override
    protected void setListener() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Mirrors the early return in initView: the views used below are only assigned when a
        // keyword exists.
        if (TextUtils.isEmpty(words)) {
            return;
        }
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SearchUserActivity.this, SearchUserHistoryActivity.class);
                startActivity(intent);
                finish();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                mPresenter.getTopicSearch(words, page);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The previous SuccessData already advanced page, so this fetches the following
                // page. For example, after the first page loads, page is 2 and this requests page
                // 2.
                mPresenter.getTopicSearch(words, page);
            }
        });
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                page = 1;
                mPresenter.getTopicSearch(words, page);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TopicListBean item = (TopicListBean) parent.getItemAtPosition(position);
                // Posts the chosen item's id and user name on RxBus with code 10101 for a
                // subscriber elsewhere, then closes this page.
                RxBus.getIntanceBus().post(new RxMessageBean(10101,item.getId(),item.getUser_name()));
                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        cancel.setText("取消");

    }

    @Override
    protected SearchUserActivityPresenter onCreatePresenter() {
        return new SearchUserActivityPresenter(this);
    }


    @Override
    public void loadMore(boolean istrue) {
        // Forwards the presenter's flag about further data to the shared refresh helper for this
        // layout.
        RefreshUtils.getInstance(smartRefreshLayout, this).isLoadData(istrue);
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

    @Override
    public void SuccessData(Object data) {
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        // A first-page answer replaces the list, so refresh and retry do not duplicate rows, while
        // later pages are appended. Example: refresh sets page to 1, the answer clears and refills
        // the list, and page becomes 2.
        if (page == 1) {
            searchListBeans.clear();
        }
        // The presenter's payload is cast without a check to a list of TopicListBean.
        searchListBeans.addAll((List<TopicListBean>) data);
        searchAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
        page++;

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
}
