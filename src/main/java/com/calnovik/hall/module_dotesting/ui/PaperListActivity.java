/*
 * Shows the test papers of one classification, taken from the classId int extra, in a
 * pull-to-refresh list. The list is reloaded on creation, on every resume and on each pull, and
 * each load replaces the whole list. Tapping a paper that already has a report fetches that report
 * and opens the report screen in view-only mode; any other paper opens TestInfoActivity to start
 * it.
 */
package com.calnovik.hall.module_dotesting.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.calnovik.hall.module_dotesting.R;
import com.calnovik.hall.module_dotesting.adapter.PaperListAdapter;
import com.calnovik.hall.module_dotesting.api.DoTestApiService;
import com.calnovik.hall.module_dotesting.bean.PaperListBean;
import com.calnovik.hall.module_dotesting.bean.SubmitPaperBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.ResultList;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MyListView;
import com.wb.baselib.view.TopBarView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@Route(path= "/dotesting/paperlist")
public class PaperListActivity extends BaseActivity {


    private SmartRefreshLayout mRefresh;
    private TopBarView mTopView;
    private MyListView mList;
    private PaperListAdapter mAdapter;
    private List<PaperListBean> mData;
    /**
     * Defaults to 0 when the extra is missing and is then sent to the API as is.
     */
    private int mClassifyID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView is run from here, so views, the adapter and the first load are ready when
        // onCreate returns.
        initView(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.dotest_paper_list_layout);
        mRefresh = getViewById(R.id.refresh);
        mTopView = getViewById(R.id.top_view);
        mList = getViewById(R.id.paper_list);
        // Listeners are attached before mData is assigned, but no click or refresh can arrive
        // before initView ends.
        setListener();
        mClassifyID = getIntent().getIntExtra("classId", 0);

        mData = new ArrayList<>();
        // The adapter shares mData, so getPapers updates the list by mutating it and calling
        // notifyDataSetChanged.
        mAdapter = new PaperListAdapter(mData, this);
        mList.setAdapter(mAdapter);
        mList.setDivider(null);
        RefreshUtils.getInstance(mRefresh, this).defaultRefreSh();

        getPapers();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs right after onCreate, so opening the screen sends the request from initView
        // and from here.
        getPapers();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        mTopView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getPapers();
            }
        });

        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                PaperListBean bean = mData.get(position);
                // Both the report ID and the report state must be positive for the report to be
                // shown instead of a new attempt.
                if (bean.getReportID() > 0 && bean.getReportStates() > 0) {
                    getReportData(bean.getReportID());
                } else {
                    Intent intent = new Intent(PaperListActivity.this, TestInfoActivity.class);
                    // classId is passed on as a string, though it was read here as an int.
                    intent.putExtra("classId", mClassifyID + "");
                    intent.putExtra("paperId", bean.getID());
                    intent.putExtra("paperType", "1");
                    startActivity(intent);
                }
            }
        });
    }

    private void getReportData(final int id) {

        showLoadDiaLog("加载报告");
        HttpManager.newInstance().commonRequest(HttpManager.newInstance()
                .getService(DoTestApiService.class)
                .lookReport(id + ""), new BaseObserver<Result<SubmitPaperBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<SubmitPaperBean> result) {
                hidLoadDiaLog();
                // Null data leaves the user on the list with no message.
                if (result.getData() != null) {
                    String s = new Gson().toJson(result.getData());
                    //查看报告
                    ARouter.getInstance().build("/dotesting/submit_paper_info")
                            .withString("submit_info",s)
                            .withInt("look_report",1)
                            .navigation();
                }

            }

            @Override
            public void onFail(ApiException e) {
                // The dialog is hidden on both outcomes so a failed request does not leave it
                // showing.
                hidLoadDiaLog();
                showLongToast("没有报告数据");
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    private void getPapers() {

        HttpManager.newInstance().commonRequest(HttpManager.newInstance()
                .getService(DoTestApiService.class)
                .getPapers(mClassifyID), new BaseObserver<ResultList<PaperListBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(ResultList<PaperListBean> resultList) {
                RefreshUtils.getInstance(mRefresh, PaperListActivity.this).isLoadData(true);
                // Clearing before adding replaces the list; a null response or null data leaves it
                // empty.
                mData.clear();
                if (resultList != null && resultList.getData() != null) {
                    mData.addAll(resultList.getData());
                }

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(ApiException e) {
                // Stops the pull-to-refresh indicator; the list keeps its previous contents.
                mRefresh.finishRefresh();
                showShortToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

}
