/*
 * Shows the answer sheet during a test and reports the user's choice back to the screen that
 * opened it. initView parses the paper and the per-question answers from the two JSON extras and
 * hands both to AnswerSheetFragment. The screen is then left in one of three ways. userPostTest
 * and currentPage (the AnswerSheetCall and TestViewpageCall callbacks) each set RESULT_OK with a
 * "type" extra before finishing. The top bar's back action finishes without setting a result.
 */
package com.calnovik.hall.module_dotesting.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calnovik.hall.common_dotest.bean.ExamPaperBean;
import com.calnovik.hall.common_dotest.bean.UserPostData;
import com.calnovik.hall.common_dotest.call.AnswerSheetCall;
import com.calnovik.hall.common_dotest.call.TestViewpageCall;
import com.calnovik.hall.common_dotest.fragment.AnswerSheetFragment;
import com.calnovik.hall.module_dotesting.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.view.TopBarView;

import java.util.Map;

/**
 * 做题中的答题卡（AnswerSheetFragment）：收到 examInfo（试卷）和 userAnswer（各题作答）的 JSON。
 * 点题号返回 type 2 和该题的 page，做题页翻到那一题；点交卷返回 type 1，做题页交卷。
 */
public class AnswerSheetActivity extends BaseActivity implements AnswerSheetCall, TestViewpageCall {
    private TopBarView mTopView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before setListener, because setListener uses mTopView and only
        // initView assigns it; in the other order the listener call would throw a
        // NullPointerException.
        initView(savedInstanceState);
        setListener();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.dotest_answer_sheet_layout);
        mTopView = getViewById(R.id.top_view);
        Gson gson = new Gson();
        ExamPaperBean examInfo = gson.fromJson(getIntent().getStringExtra("examInfo"), ExamPaperBean.class);
        // The anonymous TypeToken keeps the generic Map<String, UserPostData> type at runtime; a
        // plain Map.class would leave Gson producing untyped maps instead of UserPostData values.
        Map<String, UserPostData> userAnswer = gson.fromJson(getIntent().getStringExtra("userAnswer"),
                new TypeToken<Map<String, UserPostData>>() {
                }.getType());
        addFragment(AnswerSheetFragment.newInstance(examInfo, userAnswer), R.id.answer_sheet_fl);
    }

    @Override
    protected void setListener() {
        mTopView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 2 closes the sheet with no setResult call, so the caller receives the
                // default RESULT_CANCELED and no "type" extra.
                if (action == 2) {
                    finish();
                }
            }
        });
    }

    @Override
    public void userPostTest() {
        Intent intent = new Intent();
        intent.putExtra("type", 1);
        // The result has to be set before finish(); the caller reads type 1 as "submit the test",
        // without any page extra.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void currentPage(int page) {
        Intent intent = new Intent();
        intent.putExtra("type", 2);
        intent.putExtra("page", page);
        setResult(RESULT_OK, intent);
        finish();
    }
}
