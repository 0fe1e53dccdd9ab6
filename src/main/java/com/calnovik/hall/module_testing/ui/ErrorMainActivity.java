/*
 * Shows the error-question area as tabs, one per classification returned by the server. onCreate
 * finds the views, then initView starts the classification request and processLogic wires the back
 * button. When the request succeeds, the callback builds one ErrorListFragment per classification
 * and attaches the titles and fragments to the indicator and the pager; a failure only shows a
 * toast. The request's Disposable is kept so onDestroy can cancel it.
 */
package com.calnovik.hall.module_testing.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.api.TestApiService;
import com.calnovik.hall.module_testing.bean.ClassflyListBean;
import com.calnovik.hall.module_testing.bean.ClassflyListData;
import com.calnovik.hall.module_testing.fragment.ErrorListFragment;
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

@Route(path = "/test/errormain")
public class ErrorMainActivity extends BaseActivity {
    private ScrollIndicatorView scrollIndicatorView;
    private ViewPager mViewPager;
    private TopBarView topBarView;
    /**
     * Set in onSubscribe and disposed in onDestroy if still active, so a late response does not
     * build tabs on a destroyed activity.
     */
    private Disposable mClassFlyDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate and before the content view is set.
        setStatusBarColor(Color.WHITE, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_errormain_layout);
        // The views are looked up before initView because the success callback uses mViewPager and
        // scrollIndicatorView.
        mViewPager = (ViewPager) getViewById(R.id.viewpager);
        scrollIndicatorView = (ScrollIndicatorView) getViewById(R.id.spring_indicator);
        topBarView = (TopBarView) getViewById(R.id.error_tb);
        // initView runs before processLogic, so the request is already in flight when the back
        // listener is attached.
        initView(savedInstanceState);
        processLogic(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //加载列表数据
        Observable<Result<ClassflyListBean>> sub = HttpManager.newInstance().getService(TestApiService.class).getClassFlyData();
        // The tabs are only built on success. On failure nothing is set up, so the pager stays
        // empty and the error message is shown.
        HttpManager.newInstance().commonRequest(sub, new BaseObserver<Result<ClassflyListBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<ClassflyListBean> classflyListBeanResult) {
                List<String> mTitles = new ArrayList<>();
                List<Fragment> list = new ArrayList<>();
                List<ClassflyListData> items = classflyListBeanResult.getData().getList();
                // Each title and its fragment are added together, so tab order and page order both
                // follow the server's list order.
                for (ClassflyListData item : items) {
                    mTitles.add(item.getName());
                    list.add(ErrorListFragment.newInstace(item.getClassify_id()));
                }
                // Selected tab text uses main_bg and unselected tabs use black, with a main_bg
                // ColorBar of size 4.
                scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
                    @Override
                    public TextView getTextView(View tabItemView, int position) {
                        return (TextView) tabItemView.findViewById(R.id.test_tv);
                    }
                }.setColor(getResources().getColor(R.color.main_bg), Color.BLACK));
                scrollIndicatorView.setScrollBar(new ColorBar(ErrorMainActivity.this, getResources().getColor(R.color.main_bg), 4));
                IndicatorViewPager indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
                CourseListTabAdapter mAdapter = new CourseListTabAdapter(getSupportFragmentManager(), ErrorMainActivity.this, list, mTitles);
                indicatorViewPager.setAdapter(mAdapter);
                // The offscreen limit equals the tab count, so every classification fragment stays
                // alive after its first load; for example, 3 classifications give a limit of 3.
                mViewPager.setOffscreenPageLimit(list.size());
            }

            @Override
            public void onFail(ApiException e) {
                // The toast text is the ApiException message exactly as given.
                Toast.makeText(ErrorMainActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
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
    protected void onDestroy() {
        // The null check covers the activity being destroyed before onSubscribe has stored a
        // Disposable.
        if (mClassFlyDisposable != null && !mClassFlyDisposable.isDisposed()) {
            mClassFlyDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void setListener() {

    }

    /**
     * The back-button listener is attached here rather than in the empty setListener, and onCreate
     * calls this method directly.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2 is the left (back) button
                if (action == 2) {
                    ErrorMainActivity.this.finish();
                }
            }
        });
    }

}
