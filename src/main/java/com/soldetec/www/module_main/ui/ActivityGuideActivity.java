/*
 * Shows an activity guide screen: onCreate runs the base setup and then initView, which sets the
 * guide layout and looks up the image and the skip label. The listener and logic hooks have no
 * body.
 */
package com.soldetec.www.module_main.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.ActivityItemBean;
import com.wb.baselib.base.activity.BaseActivity;

import java.util.List;

/**
 * 活动引导页
 */


public class ActivityGuideActivity extends BaseActivity {

    private ImageView mImage;
    private TextView mSkip;

    private List<ActivityItemBean> mAcListData;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout has to be set first, because the two findViewById lookups below search the
        // view tree it creates.
        setContentView(R.layout.main_activity_guide_layout);

        mImage = (ImageView)findViewById(R.id.ac_image);
        mSkip = (TextView)findViewById(R.id.skip);


    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
    }
}
