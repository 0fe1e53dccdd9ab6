/*
 * Shows the introduction page for one exam paper and lets the user start it or play a sample audio
 * clip. On creation it loads the paper details using the classify id and paper id from the intent.
 * The start button needs those details, because it requests the full paper with their paper and
 * report ids. It then opens CommonTestActivity with the paper as JSON and closes itself. Both
 * network subscriptions are collected so they can be disposed when the screen is destroyed.
 */
package com.calnovik.hall.module_dotesting.ui;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.calnovik.hall.common_dotest.bean.ExamPaperBean;
import com.calnovik.hall.module_dotesting.R;
import com.calnovik.hall.module_dotesting.api.DoTestApiService;
import com.calnovik.hall.module_dotesting.bean.TestInfoBean;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.view.TopBarView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe:考试介绍
 */
@Route(path = "/dotesting/testinfo")
public class TestInfoActivity extends BaseActivity {
    private ImageView back_left, test_play_img;
    private TextView name_tv;
    private TextView star_test_tv;
    private TextView welcome_text;
    private LinearLayout test_play_ll;
    private TextView tip;
    private String classId;
    private String paperType;
    /**
     * From the "paperId" extra, defaulting to 0, and sent as a string in the info request.
     */
    private int mPaperID;
    private int testType;
    private String testTypeName;

    //试卷信息
    TestInfoBean testInfoBean;
    private TopBarView mTopView;
    /**
     * Created on the first audio tap and released in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Holds the subscriptions of both requests. Clearing it disposes them, so their callbacks
     * cannot touch the views after destruction.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setStatusBarColor(Color.WHITE, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dotest_testinfo_layout);
        Intent intent = getIntent();
        classId = intent.getStringExtra("classId");
        paperType = intent.getStringExtra("paperType");
        mPaperID = intent.getIntExtra("paperId", 0);
        welcome_text = getViewById(R.id.welcome_text);
        test_play_ll = getViewById(R.id.test_play_ll);
        test_play_img = getViewById(R.id.test_play_img);
        tip = getViewById(R.id.tip);
        mTopView = getViewById(R.id.topView);
        // Callers that send no paperType get no tip. The tip shows only for paper type "1".
        if (!"1".equals(paperType)) {
            tip.setVisibility(View.GONE);
        }
        initView(savedInstanceState);
        initData();
        setListener();
    }

    @Override
    protected void onDestroy() {
        mDisposables.clear();
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        star_test_tv = getViewById(R.id.star_test_tv);
    }

    @Override
    protected void setListener() {
        mTopView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the top bar action 2 is handled, and it closes the screen.
                if (action == 2) {
                    finish();
                }
            }
        });
        star_test_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping start before the info loads, or after it failed, only shows a "no paper
                // available" toast.
                if (testInfoBean == null) {
                    showShortToast("当前没有可用试卷");
                } else {
                    getPaperData();
                }

            }
        });
        test_play_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playOrPauseAudition();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * 去考试
     */
    private void getPaperData() {
        Map<String, String> params = new HashMap<>();
        params.put("paper_id", testInfoBean.getPaper_id());
        params.put("report_id", testInfoBean.getReport_id());
        // The class exercise id is always sent as "0" from this screen.
        params.put("class_exercise_id", "0");
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(DoTestApiService.class).
                getCommonTest(params), new BaseObserver<Result<ExamPaperBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onSuccess(Result<ExamPaperBean> result) {
                ExamPaperBean examPaperBean = result.getData();
                // A null paper leaves the user on this page with no message. Otherwise the test
                // screen receives the paper as JSON under "paper_info", and this page finishes so
                // it is not left behind the test.
                if (examPaperBean != null) {
                    Intent intent = new Intent(TestInfoActivity.this, CommonTestActivity.class);
                    intent.putExtra("paper_info", new Gson().toJson(examPaperBean));
                    startActivity(intent);
                    finish();
                }

            }

            @Override
            public void onFail(ApiException e) {
                showLongToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取试卷数据
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        // classId comes straight from the "classId" extra, so it is null when the caller did not
        // send it.
        map.put("classify_id", classId);
        map.put("paper_id", mPaperID + "");
        Observable<Result<TestInfoBean>> observable = HttpManager.newInstance().getService(DoTestApiService.class).getTestInfo(map);
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<TestInfoBean>>(AppUtils.getContext()) {


            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onSuccess(Result<TestInfoBean> result) {
                if (result != null) {
                    // A reply that arrives with a status other than 200 leaves testInfoBean unset
                    // and shows the server's message instead.
                    if (result.getStatus() == 200) {
                        testInfoBean = result.getData();
                        mTopView.getCenterTextView().setText(testInfoBean.getName());
                        welcome_text.setText("欢迎参加" + testInfoBean.getName());
                    } else {
                        showShortToast(result.getMsg());
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
                showShortToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 播放或暂停试听音频
     */
    public void playOrPauseAudition() {
        // The first tap creates and starts the player. Later taps toggle pause and play. After the
        // clip ends, isPlaying is false, so the next tap calls start again.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, R.raw.audition);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });
        } else {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.start();
            }
        }
    }

}
