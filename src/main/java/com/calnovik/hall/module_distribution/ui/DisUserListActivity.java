/*
 * Lets the user page through a user list, filter it by a search type and keyword, tick users, and
 * return the ticked ones to the calling screen. initView binds the views, requests page 1 with
 * type "1" and no keyword, and then wires the listeners. Every later request goes through the same
 * presenter call, using the current search_type, search_keywords, page_count and page. The
 * presenter answers through SuccessData, NoData, NoNetWork, ErrorData and isLoadData, which switch
 * the status view and the refresh footer. The listeners and SuccessData share the page counter,
 * and only a successful page advances it.
 */
package com.calnovik.hall.module_distribution.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.calnovik.hall.module_distribution.R;
import com.calnovik.hall.module_distribution.adapter.DisUserItemAdapter;
import com.calnovik.hall.module_distribution.bean.SelectedUserBean;
import com.calnovik.hall.module_distribution.bean.SelectedUserData;
import com.calnovik.hall.module_distribution.bean.UserItemData;
import com.calnovik.hall.module_distribution.mvp.Presenter.DisUserListPresenter;
import com.calnovik.hall.module_distribution.mvp.contranct.DisUserListContract;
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

public class DisUserListActivity extends MvpActivity<DisUserListPresenter> implements DisUserListContract.DisUserListView {

    private TopBarView select_user_tb;
    private EditText search_keywords_et;
    private TextView reset_tv;
    private TextView seacher_tv;
    private Spinner search_type_sp;
    private ArrayAdapter searchTypeArrayAdapter;
    private TextView btn_confirm_fx;
    private TextView btn_cancel_fx;
    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout swipeRefreshLayout;
    private ListView mListView;


    /**
     * Next page to request. SuccessData increments it after each delivered page, and refresh or a
     * new search reset it to 1 so that the next delivery replaces the list instead of appending to
     * it.
     */
    private int page = 1;
    /**
     * Rows asked for per request; passed unchanged with every getUserList call.
     */
    private int page_count = 15;
    /**
     * Backing list that mAdapter holds by reference, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<UserItemData> userItemDataList;
    private DisUserItemAdapter mAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.distribution_select_user_list_layout);

        select_user_tb = (TopBarView) getViewById(R.id.select_user_tb);
        search_keywords_et = (EditText) getViewById(R.id.search_keywords_et);
        reset_tv = (TextView) getViewById(R.id.reset_tv);
        seacher_tv = (TextView) getViewById(R.id.seacher_tv);
        search_type_sp = (Spinner) getViewById(R.id.search_type_sp);
        searchTypeArrayAdapter = ArrayAdapter.createFromResource(this,
                R.array.distribution_search_type_arrs, android.R.layout.simple_spinner_item);
        search_type_sp.setAdapter(searchTypeArrayAdapter);
        btn_confirm_fx = (TextView) getViewById(R.id.btn_confirm_fx);
        btn_cancel_fx = (TextView) getViewById(R.id.btn_cancel_fx);

        multipleStatusView = (MultipleStatusView) getViewById(R.id.mFilterContentView);
        multipleStatusView.showContent();
        // Starts in the loading state and stays there until the first presenter callback switches
        // it to content, empty, error or no-network.
        multipleStatusView.showLoading();

        swipeRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(swipeRefreshLayout, this).defaultRefreSh();
        mListView = (ListView) getViewById(R.id.p_lv);
        userItemDataList = new ArrayList<>();
        mAdapter = new DisUserItemAdapter(this, userItemDataList);
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);

        // The initial query matches spinner position 0, which the selection listener maps to type
        // "1".
        search_type = "1";
        search_keywords = "";
        page_count = 15;
        page = 1;
        // mPresenter must already be non-null here, because this request runs inside initView
        // before any user action.
        mPresenter.getUserList(search_type, search_keywords, page_count, page);
        setListener();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Current query state. initView sets it, the spinner and the search button change it, and
     * refresh and load-more reuse it unchanged so paging stays within the same query.
     */
    private String search_type;
    private String search_keywords;

    @Override
    protected void setListener() {
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more sends the current page, which SuccessData has already moved past the
                // last delivered page. For example, after page 1 arrives page is 2, so this
                // fetches page 2.
                mPresenter.getUserList(search_type, search_keywords, page_count, page);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getUserList(search_type, search_keywords, page_count, page);
            }
        });

        search_type_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Converts the zero-based spinner position to a one-based type string: position 0
                // gives "1" and position 2 gives "3".
                search_type = (position + 1) + "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        reset_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset only clears the controls; search_keywords and the list keep the last query
                // until the search button is pressed.
                search_type_sp.setSelection(0, true);
                search_keywords_et.setText("");
            }
        });

        seacher_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed text becomes the query for this search and for every later refresh
                // and load-more call.
                search_keywords = search_keywords_et.getText().toString().trim();
                page = 1;
                mPresenter.getUserList(search_type, search_keywords, page_count, page);
            }
        });

        btn_confirm_fx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accepts between 1 and 50 selected users; zero, or more than 50, shows a toast
                // and leaves the screen open.
                if (mAdapter.getSelectUserSet().size() == 0) {
                    showShortToast("请选择数据");
                    return;
                }

                if (mAdapter.getSelectUserSet().size() > 50) {
                    showShortToast("数据不能大于50条");
                    return;
                }

                SelectedUserBean bean = new SelectedUserBean();
                List<SelectedUserData> list = new ArrayList<>();
                SelectedUserData data;
                // Copies only the id and user name of each selected item into the bean carried by
                // the result Intent.
                for (UserItemData userItemData : mAdapter.getSelectUserSet()) {
                    data = new SelectedUserData();
                    data.setUser_id(userItemData.getId());
                    data.setUser_name(userItemData.getUser_name());
                    list.add(data);
                }

                bean.setList(list);

                Intent it = new Intent();
                it.putExtra("selecteduserlist", bean);
                // The caller receives the list under the "selecteduserlist" extra with result code
                // 2.
                setResult(2, it);
                finish();
            }
        });
        btn_cancel_fx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        select_user_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Top bar action 2 closes the screen without setting a result.
                switch (action) {
                    case 2:
                        finish();
                        break;
                }
            }
        });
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
    public void SuccessData(List<UserItemData> dataList) {
        // Page 1 marks a fresh query, so old rows are dropped before the new ones are added; later
        // pages append.
        if (page == 1) {
            userItemDataList.clear();
        }
        userItemDataList.addAll(dataList);
        mAdapter.notifyDataSetChanged();
        // The counter advances only on success, so a failed load-more asks for the same page again
        // next time.
        page++;
        multipleStatusView.showContent();
    }

    @Override
    public void isLoadData(boolean isLoadData) {
        // Forwards the presenter's flag to the shared refresh helper, which controls the layout's
        // refresh and load-more state.
        RefreshUtils.getInstance(swipeRefreshLayout, this).isLoadData(isLoadData);
    }

    @Override
    protected DisUserListPresenter onCreatePresenter() {
        return new DisUserListPresenter(this);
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
        Log.e("进来了", "--null--");
        // Clears the rows as well, so an empty search result does not leave rows from the previous
        // query in the adapter.
        userItemDataList.clear();
        mAdapter.notifyDataSetChanged();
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
