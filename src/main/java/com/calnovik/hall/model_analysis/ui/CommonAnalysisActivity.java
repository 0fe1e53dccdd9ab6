/*
 * Shows question analysis for one report: initView reads type, reId, ques_id and testType from the
 * launching Intent, finds the views and asks CommonAnalysisPresenter for the questions. The
 * results come back through the CommonAnalysisView callbacks, which switch the MultipleStatusView
 * between loading, content, empty, error and no-network states. Loaded questions are handed to
 * CommonQuestionBankView together with the support FragmentManager. Page changes reported through
 * ViewPageCall are forwarded to the question view and to any open answer sheet, and the top bar's
 * back action closes the screen.
 */
package com.calnovik.hall.model_analysis.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnovik.hall.common_dotest.bean.QuestionBankBean;
import com.calnovik.hall.common_dotest.call.AnswerSheetCall;
import com.calnovik.hall.common_dotest.call.UserLookAnalisysCall;
import com.calnovik.hall.common_dotest.call.ViewPageCall;
import com.calnovik.hall.common_dotest.fragment.AnswerSheetFragment;
import com.calnovik.hall.common_dotest.questionview.CommonQuestionBankView;
import com.calnovik.hall.model_analysis.R;
import com.calnovik.hall.model_analysis.mvp.contranct.CommonAnalysisContranct;
import com.calnovik.hall.model_analysis.mvp.presenter.CommonAnalysisPresenter;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

import java.util.List;

@Route(path = "/analisys/commonanalisys")
public class CommonAnalysisActivity extends MvpActivity<CommonAnalysisPresenter>implements CommonAnalysisContranct.CommonAnalysisView,
        ViewPageCall, AnswerSheetCall, UserLookAnalisysCall {
    private TopBarView top_tb;
    private CommonQuestionBankView commonQuestionBankView;
    private String type, reId, ques_id;
    private int testType;
    private MultipleStatusView multiplestatusview;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.analysis_commont_main_layout);
        multiplestatusview=getViewById(R.id.multiplestatusview);
        // Calling showContent and then showLoading leaves the loading state on screen until a
        // presenter callback replaces it.
        multiplestatusview.showContent();
        multiplestatusview.showLoading();
        type = getIntent().getStringExtra("type");
        reId = getIntent().getStringExtra("reId");
        // testType defaults to 2 when the extra is absent, as happens when the count adapters open
        // this route with only type, reId and ques_id.
        testType = getIntent().getIntExtra("testType",2);
        try {
            // ques_id is optional; a missing extra gives null, which is passed to the presenter as
            // it is.
            ques_id = getIntent().getStringExtra("ques_id");
        } catch (Exception e) {

        }
        top_tb = getViewById(R.id.top_tb);
        // Both views are looked up before the request, because SuccessData writes into
        // commonQuestionBankView and processLogic sets a listener on top_tb.
        commonQuestionBankView = getViewById(R.id.dotest_lv);
        mPresenter.getCommonTest(type, reId, ques_id, testType);

        // processLogic is called here directly and needs top_tb, so this call must stay after the
        // view lookups.
        processLogic(savedInstanceState);

    }

    @Override
    public void SuccessData(List<QuestionBankBean> data) {
        Log.e("解析",""+data.size());
        multiplestatusview.showContent();
        // showContent first swaps the loading state for the layout that holds the question view,
        // then the questions are loaded into it.
        commonQuestionBankView.initData(data, getSupportFragmentManager(), true);
    }

    @Override
    protected CommonAnalysisPresenter onCreatePresenter() {
        return new CommonAnalysisPresenter(this);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
         top_tb.setListener(new TopBarView.OnTitleBarListener() {
             @Override
             public void onClicked(View v, int action, String tag) {
                  switch (action){
                      // Action 2 from the top bar closes the activity; any other action is
                      // ignored.
                      case 2:
                          finish();
                          break;
                  }
             }
         });

    }


    @Override
    public void ShowLoadView() {
        multiplestatusview.showLoading();
    }

    @Override
    public void NoNetWork() {
        multiplestatusview.showNoNetwork();
    }

    @Override
    public void NoData() {
            multiplestatusview.showEmpty();
    }

    @Override
    public void ErrorData() {
     multiplestatusview.showError();
    }

    @Override
    public void CutCurrentViewPage(Integer quesId, String userAnswer, boolean isDelete) {
          // The question id goes out as a string to both the question view and the shared answer
          // sheet, so both mark the same question.
          commonQuestionBankView.cutCurrentQuestion(quesId.toString(),userAnswer,isDelete);
          // The sheet exists only once one has been opened (AnswerSheetActivity); this screen shows none.
          if (AnswerSheetFragment.answerSheetFragment != null)
          AnswerSheetFragment.answerSheetFragment.userSelectOption(quesId.toString(),userAnswer,commonQuestionBankView.currentPage());
    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void lookAnasysli(boolean isShow) {

    }

    @Override
    public void userPostTest() {

    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void closeLoadV() {

    }
}
