/*
 * Shows a score query result screen; in this code its only behaviour is a top bar titled 成绩查询 that
 * closes the activity on action 2. onCreate finds the top bar first, then runs initView, initData,
 * setListener and processLogic in that order, after reading classId from the intent extra of the
 * same name.
 */
package com.calnovik.hall.module_testing.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnovik.hall.module_testing.R;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.view.TopBarView;

/**
 * 成绩查询结果
 */
@Route(path = "/test/reportcard")
public class ReportCardActivity extends BaseActivity
{
    private TopBarView topbarview;
    private TextView btn_search_tv;
    private EditText user_exam_number_et,identity_card_et,real_name_et;
    private String classId;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_report_card_layout);
        classId=getIntent().getStringExtra("classId");
        // Must be looked up before initView and processLogic, since both dereference topbarview.
        topbarview=getViewById(R.id.topBarView);
        initView(savedInstanceState);
        initData();
        setListener();
        processLogic(savedInstanceState);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        topbarview.getCenterTextView().setText("成绩查询");
    }

    @Override
    protected void setListener()
    {

    }

    /**
     * 数据初始化
     */
    private void initData()
    {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState)
    {
        topbarview.setListener(new TopBarView.OnTitleBarListener()
        {
            @Override
            public void onClicked(View v, int action, String extra)
            {
                // Action 2 finishes the activity; any other action does nothing.
                switch (action)
                {
                    case 2:
                        finish();
                        break;
                }
            }
        });
    }
}
