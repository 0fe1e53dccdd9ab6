/*
 * Tells the user they already have an order for this item, choosing course or competition wording
 * from the isCourse extra, with a top bar whose action 2 closes the screen.
 */
package com.soldetec.www.moduel_order.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.moduel_order.R;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.view.TopBarView;

@Route(path="/order/orderpayinfo")
public class OrderPayInfoActivity extends BaseActivity {

    private TextView tip_tv;
    private TopBarView record_tb;
    private Boolean isCourse;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_orderpayinfo_layout);
        // A missing extra counts as false, which gives the competition wording.
        isCourse=getIntent().getBooleanExtra("isCourse",false);
        initView(savedInstanceState);
        processLogic(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        record_tb=(TopBarView)getViewById(R.id.record_tb);
        tip_tv=(TextView) getViewById(R.id.tip_tv);
        if(isCourse){ tip_tv.setText("您已有一个本课程的订单"); }else { tip_tv.setText("您已有一个本比赛的订单"); }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        record_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                if(action==2){
                    finish();
                }
            }
        });

    }

    @Override
    protected void setListener() {

    }
}
