/*
 * Hosts an InformationListFragment in R.id.container below a top bar whose left button closes the
 * activity. onCreate must call initView before setListener, because initView sets the layout and
 * finds mTop, which setListener then uses. The "place" intent extra is passed on to the fragment.
 */
package com.soldetec.www.module_main.ui;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.fragment.InformationListFragment;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.view.TopBarView;

/**
 * 资讯Activity
 */
@Route(path = "/main/informationlist")
public class InformationListActivity extends BaseActivity{
    private TopBarView mTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
        setListener();
    }

    @Override
    protected void setListener() {
        mTop.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    // left button
                    case 2:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void processLogic(final Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.main_information_fragment);
        mTop = (TopBarView) getViewById(R.id.information_tb);
        String place = getIntent().getStringExtra("place");
        // A missing or empty extra falls back to "1", so the fragment always gets a non-empty
        // place.
        if (place == null || place.length() == 0) {
            place = "1";
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, InformationListFragment.newInstance(place))
                .commitAllowingStateLoss();
    }
}
