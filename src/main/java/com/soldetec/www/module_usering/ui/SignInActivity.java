/*
 * Shows the sign-in calendar, the total star light, the count of consecutive sign-in days and a
 * list of suggested courses, and signs the user in automatically. initView starts the log and
 * course requests. The log response fills the day grid, and when it reports that today is not yet
 * signed it calls sendSign, whose success reloads the log. Every request's Disposable is collected
 * in mDisposables and disposed in onDestroy, so the callbacks stop once the activity is destroyed.
 */
package com.soldetec.www.module_usering.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.adapter.SignInCourseAdapter;
import com.soldetec.www.module_usering.adapter.SignInDayAdapter;
import com.soldetec.www.module_usering.bean.CollectCourseData;
import com.soldetec.www.module_usering.bean.GuessCourseBean;
import com.soldetec.www.module_usering.bean.SignInDayData;
import com.soldetec.www.module_usering.bean.SignInLogBean;
import com.soldetec.www.module_usering.config.HttpApiService;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.view.MutiProgressBar;
import com.wb.baselib.view.MyListView;
import com.wb.baselib.view.TopBarView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/signin")
public class SignInActivity extends BaseActivity {
    private TopBarView mTopBar;
    private GridView mSignGrid;
    private MyListView mCourseList;
    private TextView mStarLight;
    private TextView mContiSign;
    private MutiProgressBar mMutiProgress;
    private SignInDayAdapter mAdapterSign;
    private List<SignInDayData> mSignInDayData;

    private List<CollectCourseData> mCourseData;
    private SignInCourseAdapter mAdapterCourse;
    /**
     * Collects the subscription of every request made here, so one dispose call in onDestroy
     * cancels them all.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
        setListener();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_sign_layout);
        mTopBar = getViewById(R.id.sign_tb);

        mStarLight = getViewById(R.id.star_light);
        mContiSign = getViewById(R.id.conti_sign);

        mSignGrid = getViewById(R.id.date_grid);
        mCourseList = getViewById(R.id.course_list);

        mSignInDayData = new ArrayList<>();
        mAdapterSign = new SignInDayAdapter(mSignInDayData, this);
        mSignGrid.setAdapter(mAdapterSign);

        mCourseData = new ArrayList<>();
        mAdapterCourse = new SignInCourseAdapter(mCourseData, this);
        mCourseList.setAdapter(mAdapterCourse);

        // Both requests start only after their lists and adapters exist, because the callbacks
        // write into those lists.
        getSignLog();

        getCourse();
    }

    @Override
    protected void setListener() {
        mTopBar.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2：左侧返回
                if (action == 2) {
                    finish();
                }
            }
        });

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        // Disposing before super.onDestroy cancels any pending sign, log or course request, so its
        // callback cannot update views that are being torn down.
        mDisposables.dispose();
        super.onDestroy();
    }

    /**
     * 签到，成功后刷新签到日志
     */
    private void sendSign() {
        HttpManager.newInstance().commonRequest(
                HttpManager.newInstance().getService(HttpApiService.class)
                        .signIn(),
                new BaseObserver(AppUtils.getContext()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onSuccess(Object mData) {
                        // Reloads the log so the grid and counters show the new sign-in. onFail is
                        // empty, so a failed sign-in leaves the view as it was last loaded.
                        getSignLog();
                    }

                    @Override
                    public void onFail(ApiException e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }

    /**
     * 获取日志
     */
    private void getSignLog() {
        HttpManager.newInstance().commonRequest(
                HttpManager.newInstance().getService(HttpApiService.class)
                        .signInLogs(),
                new BaseObserver<Result<SignInLogBean>>(AppUtils.getContext()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onSuccess(Result<SignInLogBean> mData) {
                        onGetLogData(mData.getData());
                    }

                    @Override
                    public void onFail(ApiException e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }

        );
    }

    private void onGetLogData(SignInLogBean data) {
        // Clearing before adding replaces the days, so reloading after a sign-in does not
        // duplicate them.
        mSignInDayData.clear();
        mSignInDayData.addAll(data.getStarLight());
        // Appending "" turns the value into a String; an int passed straight to setText would be
        // read as a resource ID.
        mStarLight.setText(data.getTotalStarLight() + "");
        mContiSign.setText(data.getContiSignDays() + "天");

        for (int i = 0; i < mSignInDayData.size(); i++) {
            if (mSignInDayData.get(i).getSignDate().equals(data.getTodayTime())) {
                break;
            }
        }

        mAdapterSign.notifyDataSetChanged();

        // 今天还未签到时自动签到
        if (data.getTodaySign() == 0) {
            // For example, a log with todaySign 0 triggers sendSign, and its success calls
            // getSignLog again. The cycle repeats until the server reports a non-zero todaySign.
            sendSign();
        }
    }

    /**
     * 获取课程数据
     */
    private void getCourse() {
        HttpManager.newInstance().commonRequest(
                HttpManager.newInstance().getService(HttpApiService.class)
                        .guessLike(""),
                new BaseObserver<Result<GuessCourseBean>>(AppUtils.getContext()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onSuccess(Result<GuessCourseBean> mData) {
                        // Clear-then-add replaces the course list with the server's list on each
                        // response.
                        mCourseData.clear();
                        mCourseData.addAll(mData.getData().getList());
                        mAdapterCourse.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(ApiException e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }

        );
    }
}
