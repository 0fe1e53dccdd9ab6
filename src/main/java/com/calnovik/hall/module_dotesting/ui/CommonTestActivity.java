/*
 * Runs one timed test paper: it picks the paper or test record from the launch extras, loads it
 * through the presenter or from a JSON extra, and hands it to a question pager view. A Chronometer
 * times the attempt and is stopped and restarted around pauses, answer-analysis views and page
 * changes by shifting its base, with mRecordTime holding the stop moment. Page changes update the
 * counter, progress bar and submit button. Submitting posts the answers and elapsed seconds, then
 * opens a result screen whose OK result closes this one. A Handler delays the auto-submit and the
 * close after an error.
 */
package com.calnovik.hall.module_dotesting.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.calnovik.hall.common_dotest.bean.ExamPaperBean;
import com.calnovik.hall.common_dotest.bean.QuestionBankBean;
import com.calnovik.hall.common_dotest.bean.UserPostData;
import com.calnovik.hall.common_dotest.call.AnswerSheetCall;
import com.calnovik.hall.common_dotest.call.TestViewpageCall;
import com.calnovik.hall.common_dotest.call.UserLookAnalisysCall;
import com.calnovik.hall.common_dotest.call.ViewPageCall;
import com.calnovik.hall.common_dotest.questionview.CommonQuestionBankView;
import com.calnovik.hall.module_dotesting.R;
import com.calnovik.hall.module_dotesting.bean.SubmitPaperBean;
import com.calnovik.hall.module_dotesting.config.TestTypeConfig;
import com.calnovik.hall.module_dotesting.mvp.contranct.CommonTestContranct;
import com.calnovik.hall.module_dotesting.mvp.presenter.CommonTestPresenter;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.prase.GsonUtils;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxTestBean;

import java.util.List;
import java.util.Map;

@Route(path="/dotesting/test")
public class CommonTestActivity extends MvpActivity<CommonTestPresenter> implements CommonTestContranct.CommonTestView,ViewPageCall,AnswerSheetCall,TestViewpageCall, UserLookAnalisysCall {

    private CommonQuestionBankView commonQuestionBankView;
    /**
     * Either may be replaced from classId or testExt in initView, depending on testType.
     */
    private String reportId,paperId;
    private TopBarView mTopView;
    private Chronometer mChronometer;//时间
    private ProgressBar progressBar;//进度
    private TextView dtk_tv,current_count_tv,test_type_tv;//底部一些控件
    /**
     * elapsedRealtime at the last stop; 0 means the timer has never been stopped, so a restart
     * begins again from zero.
     */
    private long mRecordTime; //记录上一次的
    private TextView submit;//提交试卷
    /**
     * Taken from the paper's question list size, not from getQuestionCount, which userPostTest
     * uses instead.
     */
    private int testsSize;//总测试试题
    private ImageView save_img;
    private String testExt;//科目
    private String classRoomExercise;//是否课程练习
    private ExamPaperBean examInfo;//试卷数据


    /**
     * Set while an answer analysis is shown; onResume will not restart the timer while it is set,
     * and the next page change clears it and restarts the timer.
     */
    private boolean looksys =false;//查看了解析,暂停解析

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.dotest_commontest_layout);

        commonQuestionBankView = getViewById(R.id.dotest_lv);

        // Both may stay null here; the presenter receives whatever survives the testType mapping
        // below.
        reportId = getIntent().getStringExtra("reportId");
        paperId = getIntent().getStringExtra("paperId");
        classRoomExercise = getIntent().getStringExtra("class_room_exercise");
        if(classRoomExercise==null) classRoomExercise="";
        // Non-zero means the screen is opened from a report to review answers, so paper_info must
        // hold the paper JSON and the timer is not run.
        Integer fromReport = getIntent().getIntExtra("from_report", 0);
        String paper_info = getIntent().getStringExtra("paper_info");
        try {
            testExt = getIntent().getStringExtra("testExt");
        }catch (Exception e){
            testExt ="";
        }
        // 题库各入口只传 classId、testType（和 testExt）：按 TestTypeConfig 认出它们指的试卷或做题记录
        String classId = getIntent().getStringExtra("classId");
        int testType = getIntent().getIntExtra("testType", 0);
        // Stays null for test types outside the branches below.
        String classifyId = null;
        if (testType == TestTypeConfig.MNKS) {
            paperId = classId;
        } else if (testType == TestTypeConfig.ZJLXAGAIN) {
            reportId = testExt;
        } else if (testType == TestTypeConfig.ZNSTAGAIN || testType == TestTypeConfig.ALLAGAIN) {
            reportId = classId;
        } else if (testType == TestTypeConfig.ZJLX || testType == TestTypeConfig.ERRORAGAIN || testType == TestTypeConfig.SAVEAGAIN) {
            // 章节练习、错题重做、收藏重做：classId 是分类，按分类出题
            classifyId = classId;
        }
        mTopView = getViewById(R.id.top_view);
        mChronometer = getViewById(R.id.chronmer_ctr);
        current_count_tv = getViewById(R.id.current_count_tv);
        test_type_tv = getViewById(R.id.test_type_tv);
        progressBar = getViewById(R.id.progressBar);

        //提交按钮，默认隐藏
        submit = getViewById(R.id.submit);
        // Shown only on the last page (or at once for a one-question paper), so a submit from the
        // button always comes from the final question.
        submit.setVisibility(View.GONE);



        if(fromReport == 0) {

            //不从报告过来，马上获取试卷数据
            if (paper_info == null) {
                mPresenter.getCommonTest(reportId, paperId,classRoomExercise, classifyId, testType);
            } else {
                // A paper passed in as JSON skips the network load entirely.
                SuccessData(new Gson().fromJson(paper_info, ExamPaperBean.class));
            }
        }else{
            //判断是从报告过来 不开启时间
            SuccessData(new Gson().fromJson(paper_info, ExamPaperBean.class));
            if(mChronometer != null){
                // SuccessData has just started the timer through isStartJs, so it is stopped right
                // away for report review.
                mChronometer.stop();
            }

            Integer page = getIntent().getIntExtra("page", 0);
            if (page>0){
                // page is a zero-based index; 0 is already showing after SuccessData, so only
                // later pages need a jump.
                currentPage(page);
            }
        }

    }


    @Override
    public void SuccessData(ExamPaperBean examInfo) {
        this.examInfo = examInfo;
        this.mTopView.getCenterTextView().setText(this.examInfo.getPaperInfo().getName());
        testsSize =  this.examInfo.getPaperInfo().getQuestions().size();
        // The counter and progress are one-based: the first question shows "1/N" with progress 1
        // of N.
        current_count_tv.setText("1/"+testsSize);
        progressBar.setMax(testsSize);
        progressBar.setProgress(1);
        this.commonQuestionBankView.initData(this.examInfo,getSupportFragmentManager(),false);

        if(testsSize==1){
            // The page-change callback only reveals submit when moving onto the last page, which
            // never happens with a single question.
            submit.setVisibility(View.VISIBLE);
        }

        //计时开始
        isStartJs();
        closeLoadV();
    }

    @Override
    public void SuccessPostTest(SubmitPaperBean submitPaperBean,String msg) {


        // A null bean means there is nothing to show, and the screen simply closes; exitTest and
        // the 1004 result use this path.
        if(submitPaperBean!=null) {

            Intent intent = new Intent(CommonTestActivity.this, SubmitPaperInfoActivity.class);
            intent.putExtra("submit_info", new Gson().toJson(submitPaperBean));
            intent.putExtra("msg",msg);
            // The OK result for request 1004 comes back to onActivityResult and closes this
            // activity too.
            startActivityForResult(intent,1004);
        }else{
            finish();
        }

    }

    @Override
    public void SuccessSave(int i) {
        // 0 selects the not-collected icon, any other value the collected one; the view is told in
        // both cases.
        if(save_img != null) save_img.setImageResource(i==0?R.drawable.public_collection : R.drawable.public_collection_y);
        commonQuestionBankView.userSaveTest(i);
    }



    @Override
    protected CommonTestPresenter onCreatePresenter() {
        return new CommonTestPresenter(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        mTopView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int type, String text) {
                // type 2 is the left (back) action and type 3 the right one that opens the answer
                // sheet.
                if(type == 2){

                    CommonTestActivity.this.exitTest();
                }else if(type==3){
                    //点击右侧弹出答题卡
                    Gson gson = new Gson();
                    Map<String, UserPostData> userAnswerData = commonQuestionBankView.getUserAnswerData();
                    Intent intent = new Intent(CommonTestActivity.this, AnswerSheetActivity.class);
                    intent.putExtra("examInfo", gson.toJson(examInfo));
                    intent.putExtra("userAnswer", gson.toJson(userAnswerData));
                    // The sheet gets the paper and the current answers as JSON; its result
                    // (request 1003) either jumps to a page or asks for submission.
                    startActivityForResult(intent, 1003);
                }

            }
        });

        commonQuestionBankView.setmCall(new TestViewpageCall() {
            @Override
            public void currentPage(int currentpage) {
                //是否需要调整

                RxTestBean rxTestBean = new RxTestBean();
                rxTestBean.type=1;
                // Broadcasts type 1 on every page change; submission and its confirmation post
                // type 2.
                RxBus.getIntanceBus().post(rxTestBean);


                Log.e("查看这个调用次数","--------");
                // currentpage is zero-based: with 10 questions, index 9 shows "10/10", fills the
                // bar and reveals submit.
                if(currentpage+1<=testsSize) {
                    current_count_tv.setText((currentpage + 1) + "/" + testsSize);
                    progressBar.setProgress((currentpage+1));
                }

                if(currentpage+1==testsSize){
                    submit.setVisibility(View.VISIBLE);

                }else{
                    submit.setVisibility(View.GONE);
                }

                //将暂停打上的开关
                if(looksys){

                    if (mRecordTime != 0) {
                        // Moves the base forward by the paused span so the shown time continues:
                        // base 1000 stopped at 5000 (4 s shown), restarted at 8000, gives base
                        // 4000 and still 4 s shown.
                        mChronometer.setBase(mChronometer.getBase() + SystemClock.elapsedRealtime() - mRecordTime);
                    } else {
                        mChronometer.setBase(SystemClock.elapsedRealtime());
                    }
                    mChronometer.start();
                    looksys =false;
                }
            }
        });


        // Both clicks go to onClick, which only reacts to the submit button.
        mChronometer.setOnClickListener(this);
        submit.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        int i = v.getId();
        if(i == R.id.submit){
            userPostTest();
        }
    }



    @Override
    public void ErrorData() {

        // Message 2 closes the activity after two seconds, leaving time for an error message to be
        // seen.
        handler.sendEmptyMessageDelayed(2,2000);

    }

    @Override
    public void NoData() {

    }

    @Override
    public void NoNetWork() {

    }

    @Override
    public void ShowLoadView() {

    }

    @Override
    public void showErrorMsg(String msg) {
        showLongToast(msg);
    }

    @Override
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    public void CutCurrentViewPage(Integer quesId, String userAnswer, boolean isDelete) {

        Log.e("获取到的选择",userAnswer+"---");

        // The question id is passed on as a string.
        commonQuestionBankView.cutCurrentQuestion(quesId.toString(),userAnswer,isDelete);
    }

    public void userPostTest(){

        //如果未做完题目
        if (commonQuestionBankView.getUserDoTestNum()<examInfo.getPaperInfo().getQuestionCount().intValue()){
            showMdDialog("温馨提示","你还有"+(examInfo.getPaperInfo().getQuestionCount().intValue()-commonQuestionBankView.getUserDoTestNum())+"道题未做，是否提交？", "提交", "取消", new MyDialogListener() {
                @Override
                public void onFirst() {
                    // Stopping first freezes the Chronometer text that getChronometerSeconds reads
                    // for the elapsed time.
                    mChronometer.stop();
                    mRecordTime = SystemClock.elapsedRealtime();

                    commonQuestionBankView.setPause(true);
                    RxTestBean rxTestBean = new RxTestBean();
                    rxTestBean.type = 2;
                    RxBus.getIntanceBus().post(rxTestBean);

                    // Sends the answers, the fixed flag "1", the elapsed seconds and the report
                    // ID; the presenter reports back through SuccessPostTest.
                    mPresenter.postTestData(commonQuestionBankView.getUserPostBean(), "1", getChronometerSeconds(mChronometer), examInfo.getReportID().toString());

                    // Clears the stored answers once they have been handed to the presenter; the
                    // direct-submit branch below does not do this.
                    commonQuestionBankView.deleteUserANswer();
                }

                @Override
                public void onSecond() {


                }
            });
        }else{
            // All questions answered: submits at once with no prompt and no RxBus broadcast.
            mChronometer.stop();
            mRecordTime = SystemClock.elapsedRealtime();

            commonQuestionBankView.setPause(true);

            mPresenter.postTestData(commonQuestionBankView.getUserPostBean(), "1", getChronometerSeconds(mChronometer), examInfo.getReportID().toString());


            Log.e("用户提交了数据","-----"+ GsonUtils.newInstance().GsonToString(commonQuestionBankView.getUserPostBean()));
        }
    }

    /**
     * 开始计时
     */
    private void isStartJs() {
        //没有试题时不计时
        if(commonQuestionBankView.getQuestionBankBeanList()==null||commonQuestionBankView.getQuestionBankBeanList().size()==0) return;
        // Starts from zero the first time; after a stop it shifts the base by the paused span, as
        // in the page-change callback.
        if(mChronometer == null) return;
        if (mRecordTime != 0) {
            mChronometer.setBase(mChronometer.getBase() + SystemClock.elapsedRealtime() - mRecordTime);
        } else {
            mChronometer.setBase(SystemClock.elapsedRealtime());
        }
        mChronometer.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the timer that onPause stopped, unless the screen is untimed or an analysis pause is set.
        if(mChronometer == null || looksys || getIntent().getIntExtra("from_report", 0) != 0) return;
        //重新开始
        isStartJs();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same empty-paper guard as isStartJs, so the timer is never stopped or recorded
        // when it was never started.
        if(mChronometer == null) return;
        //没有试题时不处理
        if(commonQuestionBankView.getQuestionBankBeanList()==null||commonQuestionBankView.getQuestionBankBeanList().size()==0) return;
        mChronometer.stop();
        mRecordTime = SystemClock.elapsedRealtime();
        //暂停所有播放
        commonQuestionBankView.setPause(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses the pager's playback as the activity ends.
        commonQuestionBankView.setPause(true);


    }

    private void exitTest(){


        // Asks for confirmation only when some answer has been recorded; with none, the screen
        // closes at once.
        if (commonQuestionBankView.getUserPostBean()!=null && commonQuestionBankView.getUserPostBean().getAnswer_data() !=null &&  commonQuestionBankView.getUserPostDataList().size()!=0) {

            showMdDialog("", "确定退出？退出后未完成的会保存在做题记录中", "确定", "取消", new MyDialogListener() {
                @Override
                public void onFirst() {

                    mChronometer.stop();
                    mRecordTime = SystemClock.elapsedRealtime();

                    commonQuestionBankView.setPause(true);
                    // Passing null takes the close branch of SuccessPostTest; nothing is submitted
                    // on this path.
                    SuccessPostTest(null,"");
                }

                @Override
                public void onSecond() {

                }
            });
        }else{
            finish();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(KeyEvent.KEYCODE_BACK == keyCode ){

            exitTest();

            // Back is handled by exitTest and super.onKeyDown is not called for it, so the key
            // alone does not close the screen.
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void currentPage(int i) {

        //是否需要调整
        if(i+1<=testsSize) {
            // Answer sheet jumps land here: the pager moves and the counter updates, but submit
            // visibility and the timer are left alone.
            commonQuestionBankView.setTestPage(i);

            current_count_tv.setText((i + 1) + "/" + testsSize);
            progressBar.setProgress(i+1);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("回调进来了",requestCode+"---"+resultCode);


        // A cancelled answer sheet or result screen changes nothing.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                //答题卡返回

                case 1003:
                    // type 1 means the user chose to submit from the sheet; the half-second delay
                    // lets this activity come back to the front before userPostTest may show its
                    // dialog.
                    if(data.getIntExtra("type",2)==1){
                        handler.sendEmptyMessageDelayed(1,500);
                    }else{
                        currentPage(data.getIntExtra("page",0));

                    }

                    break;

                case 1004:
                    SuccessPostTest(null,"");
                    break;
            }
        }
    }

    /**
     * Message codes: 1 submits the paper, 2 closes the screen.
     */
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){

                case 1:
                    userPostTest();
                    break;
                case 2:

                    finish();
                    break;
            }
        }
    };


    @Override
    public void lookAnasysli(boolean b) {

        Log.e("用户查看了解析","----"+b);

        // Only true is acted on; the timer is restarted later by the page-change callback, not by
        // a false call here.
        if (b){
            //暂停所有页面时间

                looksys = true;
                commonQuestionBankView.setPause(true);
                mChronometer.stop();
                mRecordTime = SystemClock.elapsedRealtime();


        }
    }

    /**
     * Parses the Chronometer text into whole seconds: "H:MM:SS" (7 chars) such as "1:02:03" gives
     * 3723, "MM:SS" (5 chars) such as "01:05" gives 65, and any other length gives "0".
     */
    public String getChronometerSeconds(Chronometer ch) {
        String string = ch.getText().toString();
        if (string.length() == 7) {
            String[] split = string.split(":");
            int seconds_H = Integer.parseInt(split[0]) * 3600;
            int seconds = Integer.parseInt(split[1]) * 60;
            int time = seconds_H + seconds + Integer.parseInt(split[2]);
            return String.valueOf(time);
        }else if(string.length()==5){
            String[] split = string.split(":");

            int seconds = Integer.parseInt(split[0]) * 60;
            int time = seconds + Integer.parseInt(split[1]);
            return String.valueOf(time);
        } else  {
            return String.valueOf(0);
        }
    }


    @Override
    public void showNoDoTestMsg(List<QuestionBankBean> questionBankBeanList, int i) {


    }

    @Override
    public boolean isAllImage() {
        // Always reports true to the caller.
        return true;
    }



}
