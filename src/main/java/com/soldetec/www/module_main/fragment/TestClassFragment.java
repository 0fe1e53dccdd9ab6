/*
 * Shows unit tests as a row of scrolling tabs over a ViewPager, one TestListFragment per test
 * category. onCreateViewLazy inflates the layout and calls initData, which requests the category
 * list and builds the tabs only when the reply arrives, so the pager has no adapter until then.
 * The Disposable handed to onSubscribe is stored and disposed in onDestroyView, which stops the
 * request if it is still running when the view goes away.
 */
package com.soldetec.www.module_main.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.api.MainApiService;
import com.soldetec.www.module_main.bean.QuestClassflyListBean;
import com.soldetec.www.module_main.bean.QuestClassflyListData;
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

/**
 * 单元测试tab，包含多个测试
 */

public class TestClassFragment extends LazyFragment {

    private ViewPager mViewPager;
    private ScrollIndicatorView scrollIndicatorView;
    private Disposable mDisposable;

    public static TestClassFragment newInstance() {
        return new TestClassFragment();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_testclass_layout);

        mViewPager = (ViewPager) getViewById(R.id.viewpager);
        scrollIndicatorView = (ScrollIndicatorView) getViewById(R.id.spring_indicator);

        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
    }

    private void initData() {
        // The argument 2 is passed to the service exactly as given.
        Observable<Result<QuestClassflyListBean>> questClassFlyData = HttpManager.newInstance().getService(MainApiService.class).getQuestClassFlyData(2);
        HttpManager.newInstance().commonRequest(questClassFlyData, new BaseObserver<Result<QuestClassflyListBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<QuestClassflyListBean> questClassflyListBean) {
                Log.e("获取到的职业", "" + questClassflyListBean.getData().getList());
                List<String> mTitles = new ArrayList<>();
                List<Fragment> mFragments = new ArrayList<>();
                // Only entries whose classify_grade equals "2" get a tab; each one's name becomes
                // the tab title, and its id and name are passed to TestListFragment.newInstance,
                // keeping titles and fragments in the same order.
                for (QuestClassflyListData questClassflyListData : questClassflyListBean.getData().getList()) {
                    if (questClassflyListData.getClassify_grade().equals("2")) {
                        mTitles.add(questClassflyListData.getName());
                        mFragments.add(TestListFragment.newInstance(questClassflyListData.getId(), questClassflyListData.getName()));
                    }
                }
                // Tab text is found through the test_tv view in each tab item and shifts between
                // main_bg when selected and black when not.
                scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
                    @Override
                    public TextView getTextView(View tabItemView, int position) {
                        TextView textView = (TextView) tabItemView.findViewById(R.id.test_tv);
                        return textView;
                    }
                }.setColor(getResources().getColor(R.color.main_bg), Color.BLACK));
                // The bar under the selected tab uses the same main_bg color, with 4 passed as its
                // size.
                scrollIndicatorView.setScrollBar(new ColorBar(getActivity(), getResources().getColor(R.color.main_bg), 4));
                IndicatorViewPager indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
                // Child fragments are managed by getChildFragmentManager, so the tab pages belong
                // to this fragment rather than to the activity.
                indicatorViewPager.setAdapter(new CourseListTabAdapter(getChildFragmentManager(), getActivity(), mFragments, mTitles));
                // Setting the limit to the tab count keeps every tab's fragment alive while the
                // user swipes; ViewPager raises any value below 1 to 1.
                mViewPager.setOffscreenPageLimit(mFragments.size());
            }

            // A failed request builds no tabs, and the pager stays without an adapter.
            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void onFragmentStartLazy() {
    }
}
