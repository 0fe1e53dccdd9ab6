/*
 * Builds a tabbed screen with one PracticeItemFragment per category returned by the server. The
 * type extra sets the title and is passed to every fragment. onCreate reads type, looks up the
 * views, then calls initView and processLogic directly. initView starts the category request, and
 * its success callback fills the tab titles and fragments and binds them to the ViewPager through
 * the indicator. The request's disposable is kept and disposed in onDestroy so the callback does
 * not reach a destroyed screen.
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
import com.calnovik.hall.module_testing.fragment.PracticeItemFragment;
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

/**
 * 历年真题&&模拟考试
 */
@Route(path = "/test/practice")
public class PracticeActivity extends BaseActivity {
    private ViewPager mViewPager;
    private ScrollIndicatorView scrollIndicatorView;
    private TopBarView topBarView;
    private Disposable mClassFlyDisposable;

    /**
     * Must be present in the intent. processLogic calls equals on it and every fragment receives
     * it.
     */
    private String type; // 1 历年真题，其他为模拟考试

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setStatusBarColor(Color.WHITE, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_errormain_layout);
        // Read before initView and processLogic, because both depend on it.
        type = getIntent().getStringExtra("type");
        mViewPager = getViewById(R.id.viewpager);
        scrollIndicatorView = getViewById(R.id.spring_indicator);
        topBarView = getViewById(R.id.error_tb);
        // The views are looked up above before this call, since the success callback uses them.
        initView(savedInstanceState);
        processLogic(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {


        Observable<Result<ClassflyListBean>> getClassFlyDataData = HttpManager.newInstance().getService(TestApiService.class)
                .getClassFlyData();

        HttpManager.newInstance().commonRequest(getClassFlyDataData, new BaseObserver<Result<ClassflyListBean>>(
                AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored so onDestroy can cancel a request that is still in flight.
                mClassFlyDisposable = d;
            }

            @Override
            public void onSuccess(Result<ClassflyListBean> result) {

                List<String> portionContentList = new ArrayList<>();
                List<Fragment> fragmentList = new ArrayList<>();
                // An empty category list produces a pager with no tabs. The response data must be
                // non-null.
                for (ClassflyListData info : result.getData().getList()) {
                    portionContentList.add(info.getName());
                    // Each fragment gets the same type along with its own category id, in the same
                    // order as the titles list.
                    fragmentList.add(PracticeItemFragment.newInstace(type, info.getClassify_id()));
                }
                scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
                    @Override
                    public TextView getTextView(View tabItemView, int position) {
                        // Tab item views must contain test_tv for the text color transition to
                        // apply.
                        TextView textView = (TextView) tabItemView.findViewById(R.id.test_tv);
                        return textView;
                    }

                }.setColor(getResources().getColor(R.color.main_bg), Color.BLACK));

                scrollIndicatorView.setScrollBar(new ColorBar(PracticeActivity.this, getResources().getColor(R.color.main_bg), 4));


                IndicatorViewPager indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);

                indicatorViewPager.setAdapter(new CourseListTabAdapter(getSupportFragmentManager(), PracticeActivity.this, fragmentList, portionContentList));
                // One offscreen slot per fragment keeps every tab's fragment in memory after first
                // creation. For example, 4 categories give a limit of 4.
                mViewPager.setOffscreenPageLimit(fragmentList.size());
            }

            @Override
            public void onFail(ApiException e) {
                // Unlike the favorites screen, the toast shows the exception's own message.
                Toast.makeText(PracticeActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // "1" selects one title and any other value selects the other. A null type would throw
        // here.
        topBarView.getCenterTextView().setText(type.equals("1") ? "历年真题" : "模拟考试");
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                // Only action 2 closes the activity.
                if (action == 2) {
                    finish();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Disposes only when a subscription exists and has not already been disposed.
        if (mClassFlyDisposable != null && !mClassFlyDisposable.isDisposed()) {
            mClassFlyDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void setListener() {

    }

}
