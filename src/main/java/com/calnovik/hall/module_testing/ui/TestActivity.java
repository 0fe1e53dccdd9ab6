/*
 * Hosts TestMainFragment in R.id.container as the test home screen, under a white status bar.
 */
package com.calnovik.hall.module_testing.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.fragment.TestMainFragment;
import com.wb.baselib.base.activity.BaseActivity;

/**
 * 测试首页。
 */
public class TestActivity extends BaseActivity
{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        setStatusBarColor(Color.WHITE, 0);
        super.onCreate(savedInstanceState);
        // initView does all of this screen's setup; processLogic and setListener are empty.
        initView(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        // replace leaves exactly one fragment in the container. On recreation the
        // restored fragment is kept.
        setContentView(R.layout.test_test_layout);
        if (savedInstanceState == null)
        {
            // commitAllowingStateLoss commits even after the activity state has been saved, at the
            // cost that this change can be lost if the activity is later restored from that state.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new TestMainFragment()).commitAllowingStateLoss();
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }
}
