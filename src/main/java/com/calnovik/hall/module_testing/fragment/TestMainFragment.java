/*
 * Builds a tab strip and a pager with one tab per classification returned by the server.
 * onCreateViewLazy inflates the layout and looks up the pager and the indicator, and initView
 * sends the request through HttpManager. On success, each list entry adds its name as a tab title
 * and a new TestListFragment as that tab's page, in list order. The indicator and pager are then
 * bound through IndicatorViewPager. A failed request only shows the error message in a toast.
 */
package com.calnovik.hall.module_testing.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.api.TestApiService;
import com.calnovik.hall.module_testing.bean.ClassflyListBean;
import com.calnovik.hall.module_testing.bean.ClassflyListData;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wb.baselib.adapter.CourseListTabAdapter;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.fragment.LazyFragment;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class TestMainFragment extends LazyFragment {
    private ViewPager mViewPager;
    private ScrollIndicatorView scrollIndicatorView;
    public static TestMainFragment newInstance() {
        TestMainFragment testMainFragment = new TestMainFragment();
        return testMainFragment;
    }



    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.test_testmain_layout);
        mViewPager = getViewById(R.id.viewpager);
        scrollIndicatorView = getViewById(R.id.spring_indicator);

    }

    @Override
    public void initView() {
        super.initView();
        Log.e("进来了","-----");
        // Gets the classification list request from TestApiService; commonRequest below subscribes
        // to it with the observer.
        Observable<Result<ClassflyListBean>> observable = HttpManager.newInstance().getService(TestApiService.class)
                .getClassFlyData();
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<ClassflyListBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<ClassflyListBean> classflyListBeanResult) {
                Log.e("获取到的职业",""+classflyListBeanResult.getData().getList().size());
                List<String> tabStrArr = new ArrayList<>();
                List<Fragment> tabfragmentArr = new ArrayList<>();
                // Titles and fragments are added in pairs, so index i of both lists describes the
                // same tab.
                for (ClassflyListData data : classflyListBeanResult.getData().getList()) {
                    tabStrArr.add(data.getName());
                    tabfragmentArr.add(new TestListFragment());
                }
                // The text view with id test_tv in each tab item takes the main_bg color when
                // selected and black otherwise.
                scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
                    @Override
                    public TextView getTextView(View tabItemView, int position) {
                        return (TextView) tabItemView.findViewById(R.id.test_tv);
                    }
                }.setColor(getResources().getColor(R.color.main_bg), Color.BLACK));
                // Draws a main_bg colored bar of size 4 under the selected tab.
                scrollIndicatorView.setScrollBar(new ColorBar(getActivity(), getResources().getColor(R.color.main_bg), 4));

                IndicatorViewPager indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
                // Uses the child fragment manager because the tab pages are nested inside this
                // fragment.
                indicatorViewPager.setAdapter(new CourseListTabAdapter(getChildFragmentManager(), getActivity(), tabfragmentArr, tabStrArr));
                // Keeps every tab page alive off screen; with 5 classifications the limit is 5.
                mViewPager.setOffscreenPageLimit(tabfragmentArr.size());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFail(ApiException e) {
                // Shows the exception message; the tabs are left unbuilt.
                Toast.makeText(AppUtils.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });

    }
}
