/*
 * Shows one class's textbooks in a paged list that supports pull-to-refresh and load-more.
 * onCreateViewLazy reads type and classId, builds the list over wordBankDataList and asks the
 * presenter for page 1. SuccessTextBook appends each returned page and advances page, so the next
 * load-more asks for the following one. A refresh resets page to 1, so the next result replaces
 * the list. Tapping a row, or a click the adapter reports through the TestBookCallback this
 * fragment implements, opens the textbook info route with that id.
 */
package com.calnovik.hall.module_testing.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.adapter.TextBookItemAdapter;
import com.calnovik.hall.module_testing.bean.TextBookItemData;
import com.calnovik.hall.module_testing.call.TestBookCallback;
import com.calnovik.hall.module_testing.mvp.contranct.TextBookItemContranct;
import com.calnovik.hall.module_testing.mvp.presenter.TextBookItemPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * 针对课本的单个碎片
 */
public class TextBookItemFragment extends MvpFragment<TextBookItemPresenter> implements TextBookItemContranct.TextBookItemView, TestBookCallback {
    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout swipeRefreshLayout;
    private ListView mListView;
    private TextBookItemAdapter mAdapter;
    /**
     * Shared with the adapter; changes are made in place and followed by notifyDataSetChanged.
     */
    private List<TextBookItemData> wordBankDataList;
    /**
     * Next page to request; it is 1 before the first result and advances after each successful
     * page.
     */
    private int page = 1;
    private TextView des_tv;
    private String classId;
    private String type;
    private String currentAgainName;

    public static TextBookItemFragment newInstace(String type, String classId) {
        TextBookItemFragment mTextBookItemFragment = new TextBookItemFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("type", type);
        mBundle.putString("classId", classId);
        mTextBookItemFragment.setArguments(mBundle);
        return mTextBookItemFragment;
    }


    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.test_wordbankitem_layout);
        type = getArguments().getString("type");
        classId = getArguments().getString("classId");
        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        des_tv = getViewById(R.id.des_tv);
        swipeRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity())
                .defaultRefreSh();
        mListView = (ListView) getViewById(R.id.p_lv);
        wordBankDataList = new ArrayList<>();
        // Passing this lets the adapter call onTestBookCLick.
        mAdapter = new TextBookItemAdapter(wordBankDataList, getActivity(), this);
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);
        // Registers listeners on the refresh layout and the list, so both must be looked up first.
        setListener();
        mPresenter.getTextBookListData(classId, page);
    }

    @Override
    public void SuccessTextBook(List<TextBookItemData> dataList) {
        Log.e("dataList", dataList.size() + "*****" + page);
        // Page 1 means a first load or a refresh, so the old rows are dropped before adding.
        if (page == 1) {
            wordBankDataList.clear();
        }
        wordBankDataList.addAll(dataList);
        // Advancing only after a success means a failed load-more asks for the same page next
        // time. Example: the first load asks for 1 and leaves page at 2, a load-more asks for 2
        // and leaves 3, and a refresh sets 1 again, clears the list with its result and leaves 2.
        page++;
        Log.e("wordBankDataList", "" + wordBankDataList.size());
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
    }

    @Override
    public void isLoadData(boolean isLoadData) {
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).isLoadData(isLoadData);

    }

    @Override
    protected TextBookItemPresenter onCreatePresenter() {
        return new TextBookItemPresenter(TextBookItemFragment.this);
    }


    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void closeLoadV() {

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
    protected void setListener() {
        super.setListener();
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page before the request makes SuccessTextBook replace rather than
                // append.
                page = 1;
                mPresenter.getTextBookListData(classId, page);
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the current page value, which SuccessTextBook has already moved past
                // the last loaded page.
                mPresenter.getTextBookListData(classId, page);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextBookItemData data = (TextBookItemData) parent.getItemAtPosition(position);
                // Sends the row's id as textBookId to the textbook info screen.
                ARouter.getInstance().build("/test/textbookinfo").withString("textBookId", data.getId()).navigation();
            }
        });
    }

    @Override
    public void onTestBookCLick(String serial) {
        // Same route as a row tap, with the serial the adapter reports sent as textBookId.
        ARouter.getInstance().build("/test/textbookinfo").withString("textBookId", serial).navigation();
    }
}
