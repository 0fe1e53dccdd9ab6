/*
 * Lists the exercise papers of one chapter and opens either a paper's report or the test screen
 * when a paper is tapped. onCreate reads the chapter_id and title extras, then creates the list
 * and adapter before initView attaches them. Data is fetched in onResume, so the list is reloaded
 * on first show and each time the user comes back to the screen. Each load replaces mPaperList,
 * which backs the adapter, and stores the exercise id that later goes along with any test
 * navigation. A tap first checks login. It then branches on the paper's done count: done papers
 * fetch a report and pass it on as JSON, and the rest open the test route.
 */
package com.calnovik.hall.module_testing.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.calnovik.hall.module_dotesting.bean.SubmitPaperBean;
import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.adapter.ExercisePaperAdapter;
import com.calnovik.hall.module_testing.api.TestApiService;
import com.calnovik.hall.module_testing.bean.ExercisePaperBean;
import com.calnovik.hall.module_testing.bean.ExercisePaperListBean;
import com.calnovik.hall.module_testing.call.ClassExerciseClickCallback;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.view.TopBarView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 练习中的章节页面，里面有一套试卷列表
 */

public class ClassExerciseChapterPaperActivity extends BaseActivity implements ClassExerciseClickCallback.ExercisePaperClick {
    private TopBarView mTopBarView;
    private ExercisePaperAdapter mAdapter;
    private ListView mPaperListView;
    /**
     * This list is shared with ExercisePaperAdapter and updated in place. Click positions index
     * into it.
     */
    private List<ExercisePaperBean> mPaperList;
    private ExercisePaperListBean paperData;
    private String mChapterID = "";
    private String mTitle = "";
    /**
     * This keeps its default of 0 until the first successful load sets it from the response.
     */
    private Integer mExerciseID = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mChapterID = getIntent().getStringExtra("chapter_id");
        mTitle = getIntent().getStringExtra("title");
        mPaperList = new ArrayList<>();
        // The adapter is created here before initView runs, because initView attaches it to the
        // ListView.
        mAdapter = new ExercisePaperAdapter(mPaperList,this,this);
        initView(savedInstanceState);
        setListener();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.test_exercise_paper_layout);
        mTopBarView = findViewById(R.id.topBarView);
        mPaperListView = findViewById(R.id.paper_list);
        mPaperListView.setDivider(null);
        mTopBarView.getCenterTextView().setText(mTitle);
        mPaperListView.setAdapter(mAdapter);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    protected void setListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String msg) {
                if (action==2){
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means a paper finished on the test screen shows its new done state when
        // the user returns.
        getPaperData(mChapterID);
    }

    private void getPaperData(String chapterID){
        // Every callback path below hides this dialog: the null branch, the success branch and
        // onFail.
        showLoadDiaLog("正在获取试卷");
        Map<String,String> par = new HashMap<>();
        par.put("chapter_id",chapterID);
        HttpManager.newInstance()
                .commonRequest(HttpManager.newInstance()
                                .getService(TestApiService.class)
                                .getExercisePaperList(par),
                        new BaseObserver<Result<ExercisePaperListBean>>(AppUtils.getContext()) {
                            @Override
                            public void onSuccess(Result<ExercisePaperListBean> result) {
                                // A null Result or null data leaves the previously shown papers
                                // untouched, and only the dialog is closed.
                                if (result==null || result.getData()==null){
                                    hidLoadDiaLog();
                                    return;
                                }
                                onSuccessGetData(result.getData());
                                hidLoadDiaLog();
                            }

                            @Override
                            public void onFail(ApiException e) {
                                hidLoadDiaLog();
                            }

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
    }

    /**
     * The position indexes mPaperList. paperID and reportID are the values the adapter passes
     * along with the click.
     */
    @Override
    public void onExercisePaperClick(Integer position, Integer paperID, Integer reportID) {
        //进去考试这里，必须要验证用户是否登录或者注册，没有则需要跳转至登录界面
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo()==null){
            // The login route is opened with isAgainLogin set to true. The return stops both the
            // report and the test branches from running.
            ARouter.getInstance()
                    .build("/public/LoginActivity")
                    .withBoolean("isAgainLogin",true)
                    .navigation();
            return;
        }
        ExercisePaperBean paperBean = mPaperList.get(position);
        // Done papers use the report id stored on the bean, via getFinishReport. Not-done papers
        // use the reportID argument. For example, a paper with done 1 and finishReport 42 requests
        // report 42, whatever reportID was passed.
        if (paperBean.getDone()>0){
            //这里需要去查看该试卷的报告
            getReportData(paperBean.getFinishReport());
        }else{
            //这里需要去创建考试或者进入考试
            ARouter.getInstance()
                    .build("/dotesting/test")
                    .withString("reportId",reportID.toString())
                    .withString("paperId",paperID.toString())
                    .withString("class_room_exercise",mExerciseID.toString())
                    .navigation();
        }
    }

    private void onSuccessGetData(ExercisePaperListBean bean){
        // The exercise id is taken from the latest load. It is sent as class_room_exercise
        // whenever a not-done paper is tapped.
        mExerciseID = bean.getExerciseID();
        mPaperList.clear();
        // The old rows are cleared first, so repeated onResume loads replace the list instead of
        // growing it.
        mPaperList.addAll(bean.getPaperList());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The report id is turned into a string by concatenation before being passed to lookReport.
     */
    private void getReportData(final Integer reportID){
        showLoadDiaLog("加载报告");
        HttpManager.newInstance()
                .commonRequest(HttpManager.newInstance()
                                .getService(TestApiService.class)
                                .lookReport(reportID+""),
                        new BaseObserver<Result<SubmitPaperBean>>(AppUtils.getContext()) {
                            @Override
                            public void onSuccess(Result<SubmitPaperBean> result) {
                                if (result==null || result.getData()==null){
                                    hidLoadDiaLog();
                                    return;
                                }
                                // Gson serializes the report bean to a JSON string so it can
                                // travel as the submit_info string extra.
                                String json = new Gson().toJson(result.getData());
                                hidLoadDiaLog();
                                // The report screen opens with look_report set to 1 and look_ztmn
                                // set to 0.
                                ARouter.getInstance()
                                        .build("/dotesting/submit_paper_info")
                                        .withString("submit_info",json)
                                        .withInt("look_report",1)
                                        .withInt("look_ztmn",0)
                                        .navigation();
                            }

                            @Override
                            public void onFail(ApiException e) {
                                // Only a failed request shows the no-report toast. A null Result
                                // above just closes the dialog silently.
                                hidLoadDiaLog();
                                showLongToast("没有报告数据");
                            }

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
    }

}
