/*
 * Requests a list of levels through LevelListPresenter and turns each returned item into a tab
 * whose page is a TextBookItemFragment. initView reads the intent extras, binds the views and
 * fires the request. The presenter answers through the LevelListView callbacks, and only
 * SuccessData builds the tabs, so the pager has no pages until it runs. processLogic puts the
 * intent's title in the top bar and relies on the views that initView binds.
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
import com.calnovik.hall.module_testing.bean.LevelItemData;
import com.calnovik.hall.module_testing.fragment.TextBookItemFragment;
import com.calnovik.hall.module_testing.mvp.contranct.LevelListContract;
import com.calnovik.hall.module_testing.mvp.presenter.LevelListPresenter;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wb.baselib.adapter.CourseListTabAdapter;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/test/textbook")
public class TextBookActivity extends MvpActivity<LevelListPresenter> implements LevelListContract.LevelListView {


    private ScrollIndicatorView scrollIndicatorView;
    private ViewPager mViewPager;
    private TopBarView topBarView;
    /**
     * page and page_count are the paging arguments of the level request, and initView resets them
     * to 1 and 15 just before the call.
     */
    private int page = 1;
    private int page_count = 15;
    private String paperType;
    private String title;
    private String classId;

    @Override
    protected LevelListPresenter onCreatePresenter() {
        // The presenter is given this activity as its view, so its results come back through the
        // callbacks implemented below.
        return new LevelListPresenter(this);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.test_errormain_layout);
        // The extras are read before the request because classId is one of its arguments; title is
        // kept for processLogic.
        classId = getIntent().getStringExtra("classId");
        paperType = getIntent().getStringExtra("paperType");
        title = getIntent().getStringExtra("title");

        mViewPager = (ViewPager) getViewById(R.id.viewpager);
        scrollIndicatorView = (ScrollIndicatorView) getViewById(R.id.spring_indicator);
        topBarView = (TopBarView) getViewById(R.id.error_tb);

        page_count = 15;
        page = 1;
        // Whatever paperType the intent carried is replaced by "4" here, so the request in this
        // method always uses that value, while classId still comes from the intent.
        paperType = "4";
        // Asks for page 1 with 15 items per page; the outcome is reported through SuccessData or
        // one of the other LevelListView callbacks.
        mPresenter.getLevelList(classId, paperType, page_count, page);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The title comes from the intent extra read in initView, so processLogic must run after
        // initView has set both title and topBarView.
        topBarView.getCenterTextView().setText(title);
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int position, String stringData) {
                switch (position) {

                    case 2:
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void SuccessData(List<LevelItemData> levelItemDataList) {
        List<String> titleList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();

        // Each level adds one title and one fragment at the same index, so the tab order follows
        // the order of the returned list. Each fragment receives that level's type and id. For
        // example, three levels give three tabs and an offscreen limit of 3.
        for (LevelItemData levelItemData : levelItemDataList) {
            titleList.add(levelItemData.getName());
            fragmentList.add(TextBookItemFragment.newInstace(levelItemData.getType(),levelItemData.getId()));
        }

        // The selected tab's test_tv text turns base_blue and the rest stay black, matching the
        // base_blue underline set next.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                TextView textView = (TextView) tabItemView.findViewById(R.id.test_tv);
                return textView;
            }
        }.setColor(getResources().getColor(R.color.base_blue), Color.BLACK));

        scrollIndicatorView.setScrollBar(new ColorBar(this, getResources().getColor(R.color.base_blue), 4)); //设置滚动线颜色
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
        indicatorViewPager.setAdapter(new CourseListTabAdapter(getSupportFragmentManager(), this, fragmentList, titleList));
        // Keeps every level page attached. For an empty list the size is 0, and ViewPager raises
        // any limit below 1 to 1.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
    }

    @Override
    public void NoData() {

    }

    @Override
    public void ErrorData() {

    }

    @Override
    public void NoNetWork() {

    }

    @Override
    public void ShowLoadView() {

    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void isLoadData(boolean isLoad) {

    }

    @Override
    public void showErrorMsg(String msg) {

    }
}
