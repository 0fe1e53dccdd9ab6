/*
 * Shows an order's delivery details, namely name, author, mobile number, region, courier and
 * tracking number, all read from string extras of the launching intent. Nothing is fetched:
 * onCreate reads the extras first and then calls initView and processLogic itself, and initView
 * writes the stored values into the views. The only interaction is the top bar's back action,
 * which closes the screen.
 */
package com.soldetec.www.moduel_order.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.soldetec.www.moduel_order.R;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.view.TopBarView;

public class WuliuInfoActivity extends BaseActivity{
    private TopBarView record_tb;
    private TextView name_tv;
    private TextView author_tv;
    private TextView mobile_tv;
    private TextView region_name_tv;
    private TextView courier_name_tv;
    private TextView courier_number_tv;
    private String name;
    private String author;
    private String mobile;
    private String region_name;
    private String courier_name;
    private String courier_number;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.order_wuliuinfo_layout);
        name = getIntent().getStringExtra("name");
        author = getIntent().getStringExtra("author");
        mobile = getIntent().getStringExtra("mobile");
        region_name = getIntent().getStringExtra("region_name");
        courier_name = getIntent().getStringExtra("courier_name");
        courier_number = getIntent().getStringExtra("courier_number");
        // The extras must be read before this call, because initView copies the fields straight
        // into the views.
        initView(savedInstanceState);
        processLogic(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        record_tb = getViewById(R.id.record_tb);
        name_tv = getViewById(R.id.name_tv);
        author_tv = getViewById(R.id.author_tv);
        mobile_tv = getViewById(R.id.mobile_tv);
        region_name_tv = getViewById(R.id.region_name_tv);
        courier_name_tv = getViewById(R.id.courier_name_tv);
        courier_number_tv = getViewById(R.id.courier_number_tv);

        // A missing extra arrives as null and is shown as an empty string rather than passed to
        // setText.
        name_tv.setText(name == null?"":name);
        author_tv.setText(author == null?"":author);
        mobile_tv.setText(mobile == null ?"":mobile);
        region_name_tv.setText(region_name == null?"": region_name);
        courier_name_tv.setText(courier_name == null?"":courier_name);
        courier_number_tv.setText(courier_number == null?"":courier_number);
    }

    /**
     * No listeners are needed here; the back action is wired in processLogic.
     */
    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        record_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                // 2 is the back button
                if(action == 2){
                    finish();
                }
            }
        });
    }
}
