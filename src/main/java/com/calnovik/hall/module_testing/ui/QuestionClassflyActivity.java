/*
 * Shows a paged list of LevelItemData for one classId, loaded through QuestionClassflyPresenter
 * and driven by pull-to-refresh and load-more gestures. initView reads the intent extras, builds
 * the list and adapter around one shared list, requests page 1 and only then wires the gestures.
 * The presenter answers through the view callbacks: SuccessData appends a page and moves the page
 * counter forward, while NoData, ErrorData and NoNetWork switch the status view. The page field is
 * the shared cursor: a refresh resets it to 1, and each success advances it so the next load-more
 * asks for the following page.
 */
package com.calnovik.hall.module_testing.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.adapter.QuestionClassflyItemAdapter;
import com.calnovik.hall.module_testing.bean.LevelItemData;
import com.calnovik.hall.module_testing.mvp.contranct.QuestionClassflyContract;
import com.calnovik.hall.module_testing.mvp.presenter.QuestionClassflyPresenter;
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
 * 分类
 */
@Route(path = "/test/questiontype")
public class QuestionClassflyActivity extends MvpActivity<QuestionClassflyPresenter> implements QuestionClassflyContract.QuestionClassflyView
{
    private ListView mListView;
    /**
     * Shared by reference with mAdapter; it is changed in place before notifyDataSetChanged, so
     * the adapter only sees updates if this same list object is kept.
     */
    private List<LevelItemData> userItemDataList;
    private QuestionClassflyItemAdapter mAdapter;
    private SmartRefreshLayout swipeRefreshLayout;
    private TopBarView topBarView;
    private String classId;
    private String paperType;
    private String title;
    /**
     * Next page to request, starting at 1; only SuccessData advances it, so after a failed
     * load-more the next gesture asks for the same page again.
     */
    private int page=1;
    private int page_count=15;
    private TextView seacher_tv,btn_confirm_fx,btn_cancel_fx,reset_tv;
    private Spinner classId_sp;
    private EditText paperType_et;
    private ArrayAdapter searchTypeArrayAdapter;
    private MultipleStatusView multipleStatusView;
    @Override
    protected void initView(Bundle savedInstanceState)
    {
        setContentView(R.layout.test_question_classfly_layout);
        classId=getIntent().getStringExtra("classId");
        paperType=getIntent().getStringExtra("paperType");
        title=getIntent().getStringExtra("title");
        topBarView = getViewById(R.id.topBarView);
        multipleStatusView = getViewById(R.id.mFilterContentView);
        multipleStatusView.showContent();
        // Loading is the state left showing until a presenter callback replaces it.
        multipleStatusView.showLoading();
        swipeRefreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(swipeRefreshLayout,this).defaultRefreSh();
        mListView = getViewById(R.id.p_lv);
        userItemDataList = new ArrayList<>();
        // The adapter gets the paperType read from the intent above; every request below uses "1",
        // which is assigned after this line.
        mAdapter = new QuestionClassflyItemAdapter(this, userItemDataList,paperType);
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);
        paperType="1";
        page_count=15;
        page=1;
        // Page is still 1 here, so the matching SuccessData clears the list before adding rows and
        // then raises page to 2.
        mPresenter.getQuestionClassfly(classId,paperType,page_count,page);
        setListener();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void setListener()
    {

        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout)
            {
                // Uses the page left by the last SuccessData; for example, after pages 1 and 2
                // have loaded, page is 3 and this requests page 3.
                mPresenter.getQuestionClassfly(classId,paperType,page_count,page);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout)
            {
                // Resetting to 1 makes SuccessData clear the old rows before adding the fresh
                // first page, instead of appending to them.
                page=1;
                mPresenter.getQuestionClassfly(classId,paperType,page_count,page);
            }
        });
    }

    @Override
    public void showLoadV(String msg)
    {

    }

    @Override
    public void closeLoadV()
    {

    }

    @Override
    public void showErrorMsg(String str)
    {

    }
    @Override
    protected void processLogic(Bundle savedInstanceState)
    {
        topBarView.getCenterTextView().setText(title);
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 2 from the top bar closes the screen; any other action is ignored.
                switch (action) {
                    case 2:
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    protected QuestionClassflyPresenter onCreatePresenter() {
        return new QuestionClassflyPresenter(this);
    }

    @Override
    public void SuccessData(List<LevelItemData> classflyListData)
    {
        // Only a page-1 response replaces the list; any later page is appended to it.
        if (page==1)
        {
            userItemDataList.clear();
        }
        userItemDataList.addAll(classflyListData);
        mAdapter.notifyDataSetChanged();
        page++;
        multipleStatusView.showContent();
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
        Log.e("进来了","--null--");
        // Clears every row already shown, even during a load-more, before the empty view appears.
        userItemDataList.clear();
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void isLoadData(boolean isLoad) {
        // Passes the presenter's flag on to the refresh helper for this same layout.
        RefreshUtils.getInstance(swipeRefreshLayout,this).isLoadData(isLoad);
    }
}
