/*
 * Builds a tabbed pager whose tabs come from the classify list returned by
 * TestApiService.getClassFlyData, one SectionItemFragment per item, keyed by its classify id.
 * initView starts the request, and the tabs, indicator colours and adapter are set up only inside
 * onSuccess, so the pager stays empty until the response arrives, or stays empty with a toast on
 * failure. The subscription passed to onSubscribe is kept in mClassFlyDisposable and disposed in
 * onDestroy, so a response that arrives after the screen closes does not touch its views.
 */
package com.calnovik.hall.module_testing.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.api.TestApiService;
import com.calnovik.hall.module_testing.bean.ClassflyListBean;
import com.calnovik.hall.module_testing.bean.ClassflyListData;
import com.calnovik.hall.module_testing.fragment.SectionItemFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wb.baselib.adapter.CourseListTabAdapter;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.view.TopBarView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/test/section")
public class SectionActivity extends BaseActivity {
    private ViewPager mViewPager;
    private ScrollIndicatorView scrollIndicatorView;
    private TopBarView topBarView;
    /**
     * Set by onSubscribe; null until the request subscribes.
     */
    private Disposable mClassFlyDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setStatusBarColor(Color.WHITE, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_errormain_layout);
        mViewPager = getViewById(R.id.viewpager);
        scrollIndicatorView = getViewById(R.id.spring_indicator);
        topBarView = getViewById(R.id.error_tb);
        // The views are found above because initView and processLogic both use them.
        initView(savedInstanceState);
        processLogic(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Observable<Result<ClassflyListBean>> classFlyData = HttpManager.newInstance().getService(TestApiService.class).getClassFlyData();
        HttpManager.newInstance().commonRequest(classFlyData, new BaseObserver<Result<ClassflyListBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<ClassflyListBean> data) {
                List<String> titleList = new ArrayList<>();
                List<Fragment> fragmentList = new ArrayList<>();
                // Titles and fragments are appended in the same loop, so index i in both lists
                // belongs to the same item.
                for (ClassflyListData item : data.getData().getList()) {
                    titleList.add(item.getName());
                    fragmentList.add(SectionItemFragment.newInstance(item.getClassify_id()));
                }
                // setColor on the returned listener gives selected tabs the main_bg colour and
                // unselected tabs black.
                scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
                    @Override
                    public TextView getTextView(View tabItemView, int position) {
                        // Every tab item layout must contain a TextView with id test_tv, or the
                        // colour transition has no text to change.
                        return (TextView) tabItemView.findViewById(R.id.test_tv);
                    }
                }.setColor(getResources().getColor(R.color.main_bg), Color.BLACK));

                // A bar 4 units thick, in the same main_bg colour, marks the current tab.
                scrollIndicatorView.setScrollBar(new ColorBar(SectionActivity.this, getResources().getColor(R.color.main_bg), 4));

                IndicatorViewPager indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
                indicatorViewPager.setAdapter(new CourseListTabAdapter(getSupportFragmentManager(), SectionActivity.this, fragmentList, titleList));
                // Keeps every created page alive; for example, 5 items give a limit of 5, so
                // switching tabs does not rebuild fragments.
                mViewPager.setOffscreenPageLimit(fragmentList.size());
            }

            @Override
            public void onFail(ApiException ex) {
                showShortToast(ex.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                mClassFlyDisposable = d;
            }
        });

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        topBarView.getCenterTextView().setText("随堂练习");
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    case 2:
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops onSuccess from building tabs on a destroyed
        // activity.
        if (mClassFlyDisposable != null && !mClassFlyDisposable.isDisposed()) {
            mClassFlyDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void setListener() {

    }
}
