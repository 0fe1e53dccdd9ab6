/*
 * Lists the levels of one class as swipeable tabs. initView reads the class id and title from the
 * intent and asks LevelListPresenter for the level list. The presenter answers through
 * SuccessData, which builds one tab title and one ClassPracticeItemFragment per level and wires
 * them into the indicator and the pager. The remaining LevelListContract view callbacks are empty,
 * so loading, error and no-data states change nothing on screen.
 */
package com.calnovik.hall.module_testing.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.adapter.TabFrgamentListAdapter;
import com.calnovik.hall.module_testing.bean.LevelItemData;
import com.calnovik.hall.module_testing.fragment.ClassPracticeItemFragment;
import com.calnovik.hall.module_testing.mvp.contranct.LevelListContract;
import com.calnovik.hall.module_testing.mvp.presenter.LevelListPresenter;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/test/classpractice")
public class ClassPracticeActivity extends MvpActivity<LevelListPresenter> implements LevelListContract.LevelListView {
    private String classId;
    private String title;
    private ScrollIndicatorView scrollIndicatorView;
    private ViewPager mViewPager;
    private TopBarView topBarView;
    /**
     * Page number sent with the level request. Nothing shown here changes it from 1.
     */
    private Integer mPage = 1;
    private static Integer ACTIVITY_EXERCISE_INFO_CODE = 1001;

    @Override
    protected LevelListPresenter onCreatePresenter() {
        return new LevelListPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.test_class_exercise);
        classId = getIntent().getStringExtra("classId");
        title = getIntent().getStringExtra("title");
        topBarView = (TopBarView) getViewById(R.id.topBarView);
        scrollIndicatorView = (ScrollIndicatorView) getViewById(R.id.spring_indicator);
        mViewPager = (ViewPager) getViewById(R.id.viewpager);
        topBarView.getCenterTextView().setText(title);
        // The request is issued only after all the views are found, because SuccessData uses
        // scrollIndicatorView and mViewPager.
        mPresenter.getLevelList(classId, "3", 10, mPage);
    }

    @Override
    protected void setListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2 is the left (back) button
                if (action == 2) {
                    ClassPracticeActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void SuccessData(final List<LevelItemData> levelItemData) {
        List<String> mTitles = new ArrayList<>();
        List<Fragment> list = new ArrayList<>();
        // Titles and fragments are appended in the same loop, so tab i always labels fragment i.
        // An empty list yields a pager with no tabs.
        for (LevelItemData item : levelItemData) {
            mTitles.add(item.getName());
            list.add(ClassPracticeItemFragment.newInstace(item.getType(), item.getId()));
        }
        // The selected tab's text is drawn in base_blue and unselected tabs in black, with a
        // ColorBar of size 4 in the same blue underneath.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                return (TextView) tabItemView.findViewById(R.id.test_tv);
            }
        }.setColor(getResources().getColor(R.color.base_blue), Color.BLACK));
        scrollIndicatorView.setScrollBar(new ColorBar(this, getResources().getColor(R.color.base_blue), 4));
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
        TabFrgamentListAdapter mAdapter = new TabFrgamentListAdapter(getSupportFragmentManager(), this, list, mTitles);
        indicatorViewPager.setAdapter(mAdapter);
        // Keeping as many offscreen pages as there are tabs keeps every level fragment alive once
        // it is created; for example, 5 levels give a limit of 5. For 0 levels, ViewPager falls
        // back to its default of 1.
        mViewPager.setOffscreenPageLimit(list.size());

    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void isLoadData(boolean status) {

    }

    @Override
    public void showErrorMsg(String errorMsg) {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void ShowLoadView() {

    }

    @Override
    public void NoNetWork() {

    }

    @Override
    public void ErrorData() {

    }

    @Override
    public void NoData() {

    }
}
