/*
 * Shows a paged list of level items for the class and paper type passed in the launching intent,
 * and sends taps on an item either to a test screen or to a report. initView reads the extras,
 * binds the adapter to userItemDataList and requests page 1. The LevelListView callbacks then
 * update the list and the status view. The page field is shared by the refresh and load-more
 * listeners and by SuccessData: a refresh sets it back to 1, and each successful batch moves it
 * forward. When paperType is not "1", viewing a report stores the chosen item in mLookReport and
 * fetches the report before navigating.
 */
package com.calnovik.hall.module_testing.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.adapter.LevelItemAdapter;
import com.calnovik.hall.module_testing.api.TestApiService;
import com.calnovik.hall.module_testing.bean.LevelItemData;
import com.calnovik.hall.module_testing.bean.ZtmnReportBean;
import com.calnovik.hall.module_testing.call.ZtmnClickCall;
import com.calnovik.hall.module_testing.mvp.contranct.LevelListContract;
import com.calnovik.hall.module_testing.mvp.presenter.LevelListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 真题模拟 模拟考试页面
 */
@Route(path = "/test/level")
public class LevelActivity extends MvpActivity<LevelListPresenter> implements LevelListContract.LevelListView, ZtmnClickCall {

    private TopBarView topBarView;
    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout swipeRefreshLayout;
    private ListView mListView;

    private String classId;
    private String paperType;
    private String title;

    /**
     * Backing list owned by the adapter. It is changed in place and the adapter is then notified,
     * so it must never be replaced with a new list instance.
     */
    private List<LevelItemData> userItemDataList;
    private LevelItemAdapter mAdapter;


    private TextView mTip;

    /**
     * Next page to request. It starts at 1, is reset only by a refresh and is advanced only in
     * SuccessData.
     */
    private int page = 1;
    /**
     * Page size sent with every list request.
     */
    private int page_count = 15;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.test_level_layout);
        classId = getIntent().getStringExtra("classId");
        paperType = getIntent().getStringExtra("paperType");
        title = getIntent().getStringExtra("title");
        topBarView = getViewById(R.id.topBarView);
        mTip = getViewById(R.id.tip);
        multipleStatusView = getViewById(R.id.mFilterContentView);
        multipleStatusView.showContent();
        // Stays in the loading state until SuccessData, NoData, NoNetWork or ErrorData switches
        // it.
        multipleStatusView.showLoading();
        swipeRefreshLayout = getViewById(R.id.refreshLayout);
        //设置当前控件的监听
        RefreshUtils.getInstance(swipeRefreshLayout, this).defaultRefreSh();
        mListView = getViewById(R.id.p_lv);
        userItemDataList = new ArrayList<>();
        // Passing this as the ZtmnClickCall routes the row buttons to onDoTestCLick and
        // onLookReportClick.
        mAdapter = new LevelItemAdapter(this, userItemDataList, paperType, this);
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);

        // paperType must be present in the intent, because equals is called on it here and again
        // in both click handlers.
        if (!paperType.equals("2")) {
            mTip.setVisibility(View.GONE);
        }
        page_count = 15;
        page = 1;
        // The first request uses page 1, so SuccessData clears the list before filling it.
        mPresenter.getLevelList(classId,paperType, page_count, page);
        // Created before any click can arrive, because onLookReportClick writes into it without a
        // null check.
        mLookReport = new LookReport();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Reuses the current page, which SuccessData has already advanced. For example,
                // after the first batch page is 2, so load-more asks for page 2.
                mPresenter.getLevelList(classId,paperType, page_count, page);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes SuccessData clear the old rows instead of appending to
                // them.
                page = 1;
                mPresenter.getLevelList(classId,paperType, page_count, page);
            }
        });

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        topBarView.getCenterTextView().setText(title);
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                // Only action 2 closes the screen. Any other top bar action is ignored.
                if (action == 2) {
                    finish();
                }
            }
        });
    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void SuccessData(List<LevelItemData> dataList) {
        // Worked example: a refresh sets page to 1, so the list is cleared, the first 15 rows are
        // added and page becomes 2. The next load-more appends page 2 and leaves page at 3.
        if (page == 1) {
            userItemDataList.clear();
        }
        userItemDataList.addAll(dataList);
        mAdapter.notifyDataSetChanged();
        page++;
        multipleStatusView.showContent();
    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void isLoadData(boolean flag) {
        // Hands the flag to the RefreshUtils helper for the same refresh layout that initView
        // configured.
        RefreshUtils.getInstance(swipeRefreshLayout, this).isLoadData(flag);
    }

    @Override
    protected LevelListPresenter onCreatePresenter() {
        return new LevelListPresenter(this);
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
        Log.e("进来了", "--null--");
        // Also clears any rows from earlier pages, so a NoData result after a load-more empties
        // the whole list.
        userItemDataList.clear();
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void onDoTestCLick(String level_id, String levelPaperType) {
        // Without a logged-in user, opens the login route marked as a repeat login and stops
        // there.
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
            ARouter.getInstance().build("/public/LoginActivity")
                    .withBoolean("isAgainLogin", true)
                    .navigation();
            return;
        }
        // Branches on this screen's paperType, not on levelPaperType. On the "1" path, level_id
        // must be numeric or Integer.valueOf throws NumberFormatException.
        if (paperType.equals("1")) {
            ARouter.getInstance().build("/dotesting/paperlist")
                    .withInt("classId", Integer.valueOf(level_id))
                    .withString("paperType", levelPaperType)
                    .navigation();
        } else {
            ARouter.getInstance().build("/dotesting/testinfo")
                    .withString("classId", level_id)
                    .withString("paperType", levelPaperType)
                    .navigation();
        }

    }

    private LookReport mLookReport;

    @Override
    public void onLookReportClick(String level_id, Integer current_index, Integer total_count) {
        // The "1" path opens the paper list directly. Every other type goes through getReportData,
        // which reads the values stored just below.
        if (paperType.equals("1")) {
            ARouter.getInstance().build("/dotesting/paperlist")
                    .withInt("classId", Integer.valueOf(level_id))
                    .withString("paperType", paperType)
                    .navigation();
        } else {
            mLookReport.classify = level_id;
            mLookReport.current_index = current_index;
            mLookReport.total_count = total_count;
            getReportData();
        }
    }

    /**
     * 查看报告
     */
    class LookReport {
        /**
         * Request state shared by onLookReportClick and getReportData. The index fields are
         * overwritten with the server's values before navigation.
         */
        public Integer current_index = 0;
        public Integer total_count = 0;
        public String classify = "";

    }

    private void getReportData() {
        showLoadDiaLog("加载报告");
        // Only classify and current_index are sent. total_count comes back in the response.
        Observable<Result<ZtmnReportBean>> getZtmnReportData = HttpManager.newInstance().getService(TestApiService.class)
                .lookZtmnReport(mLookReport.classify + "", mLookReport.current_index);

        HttpManager.newInstance().commonRequest(getZtmnReportData, new BaseObserver<Result<ZtmnReportBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onSuccess(Result<ZtmnReportBean> result) {
                // Assumes getData() is non-null and stores the server's index and total so they
                // are passed on to the next screen.
                mLookReport.total_count = result.getData().getTotalCount();
                mLookReport.current_index = result.getData().getCurrentIndex();
                // When report info is missing, the dialog closes and nothing else happens: no
                // navigation and no message.
                if (result.getData().getReportInfo() != null) {
                    Gson gson = new Gson();
                    // The report object is serialized to a JSON string so it can travel as a
                    // string extra through ARouter.
                    String submit_info = gson.toJson(result.getData().getReportInfo());
                    hidLoadDiaLog();
                    ARouter.getInstance().build("/dotesting/submit_paper_info")
                            .withString("submit_info", submit_info)
                            .withInt("look_report", 1)
                            .withInt("look_ztmn", 1)
                            .withInt("current_index", mLookReport.current_index)
                            .withInt("total_count", mLookReport.total_count)
                            .withString("classify", mLookReport.classify)
                            .navigation();
                } else {
                    hidLoadDiaLog();
                }

            }

            @Override
            public void onFail(ApiException e) {
                hidLoadDiaLog();
                // A failed request closes the loading dialog and tells the user there is no report
                // data.
                showLongToast("没有报告数据");
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
