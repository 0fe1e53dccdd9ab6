/*
 * Fetches an ExamPaperBean for the report_id intent extra, passes it to CommonQuestionBankView in
 * analysis mode, and keeps a current/total counter in step with the pager. onCreate calls
 * initView, setListener and processLogic in that order, so the views exist before listeners are
 * attached and before the request is sent. As the pager's TestViewpageCall, it receives each page
 * change.
 */
package com.calnovik.hall.module_dotesting.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calnovik.hall.common_dotest.bean.ExamPaperBean;
import com.calnovik.hall.common_dotest.call.TestViewpageCall;
import com.calnovik.hall.common_dotest.call.ViewPageCall;
import com.calnovik.hall.common_dotest.questionview.CommonQuestionBankView;
import com.calnovik.hall.module_dotesting.R;
import com.calnovik.hall.module_dotesting.api.DoTestApiService;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.view.TopBarView;

import io.reactivex.disposables.Disposable;

/**
 * 试卷解析：按 report_id 取交卷后的试卷（各题带用户答案、正确答案和解析），逐题翻看，从第 page 题（0 起）开始。
 */
public class AnalyseActivity extends BaseActivity implements ViewPageCall, TestViewpageCall {
    private TopBarView mTopView;
    private CommonQuestionBankView commonQuestionBankView;
    private TextView current_count_tv;
    private int testsSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.dotest_analyse_layout);
        mTopView = getViewById(R.id.top_view);
        commonQuestionBankView = getViewById(R.id.dotest_lv);
        current_count_tv = getViewById(R.id.current_count_tv);
    }

    @Override
    protected void setListener() {
        mTopView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action 2 from the top bar closes the screen; every other action is ignored.
                if (action == 2) {
                    finish();
                }
            }
        });
        // Registered before the data loads, so the counter also updates when the user swipes
        // between pages.
        commonQuestionBankView.setmCall(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        showLoadDiaLog("加载解析");
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(DoTestApiService.class)
                .getAnalyse(getIntent().getStringExtra("report_id")), new BaseObserver<Result<ExamPaperBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<ExamPaperBean> result) {
                hidLoadDiaLog();
                ExamPaperBean examInfo = result.getData();
                mTopView.getCenterTextView().setText(examInfo.getPaperInfo().getName());
                // testsSize counts top-level questions, so the counter counts pages, with a
                // material question counting as one page.
                testsSize = examInfo.getPaperInfo().getQuestions().size();
                // true selects analysis mode; initData also seeds the answers already stored on
                // the questions.
                commonQuestionBankView.initData(examInfo, getSupportFragmentManager(), true);
                int page = getIntent().getIntExtra("page", 0);
                commonQuestionBankView.setTestPage(page);
                // setTestPage does not fire onPageSelected when the pager is already on that item,
                // for example page 0, so the counter is set directly; with page 4 and 20 questions
                // it shows 5/20.
                currentPage(page);
            }

            @Override
            public void onFail(ApiException e) {
                // The loading dialog is hidden on failure too, and the error message appears as a
                // toast; the pager stays empty.
                hidLoadDiaLog();
                showShortToast(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void currentPage(int page) {
        // Shows the 1-based page over the top-level question count, so page 0 of 12 shows 1/12.
        current_count_tv.setText((page + 1) + "/" + testsSize);
    }

    /**
     * 解析只看不答，页面交回的作答不记
     */
    @Override
    public void CutCurrentViewPage(Integer quesId, String userAnswer, boolean isDelete) {
    }
}
