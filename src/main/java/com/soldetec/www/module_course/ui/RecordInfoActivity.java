/*
 * Shows the name, recipient, phone, region and courier details of one book record passed as the
 * "recordData" Parcelable extra, showing each null field as an empty string. onCreate sets the
 * layout and reads the extra before it calls initView and processLogic itself. This order means
 * the views exist and the data is present when the text is filled in.
 */
package com.soldetec.www.module_course.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.bean.BookRecordListData;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.view.TopBarView;

@Route(path = "/course/recordinfo")
public class RecordInfoActivity extends BaseActivity{

    private TopBarView record_tb;
    private BookRecordListData recordData;
    private TextView name_tv,author_tv,mobile_tv,region_name_tv,courier_name_tv,courier_number_tv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This placeholder is overwritten two lines below by the extra.
        recordData = new BookRecordListData();
        setContentView(R.layout.course_recordinfo_layout);
        recordData = getIntent().getParcelableExtra("recordData");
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
        // Each getter is checked for null, so setText receives an empty string rather than null.
        name_tv.setText(recordData.getName()==null?"":recordData.getName());
        author_tv.setText(recordData.getAddress_user_name()==null?"":recordData.getAddress_user_name());
        mobile_tv.setText(recordData.getAddress_mobile()==null?"":recordData.getAddress_mobile());
        region_name_tv.setText(recordData.getAddress_region_name()==null?"":recordData.getAddress_region_name());
        courier_name_tv.setText(recordData.getCourier_name()==null?"":recordData.getCourier_name());
        courier_number_tv.setText(recordData.getCourier_number()==null?"":recordData.getCourier_number());
        
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        record_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Top bar action 2 closes the screen.
                if (action == 2) {
                    finish();
                }
            }
        });
    }

    /**
     * No listeners are needed beyond the top bar's, which processLogic sets.
     */
    @Override
    protected void setListener() {

    }
}
