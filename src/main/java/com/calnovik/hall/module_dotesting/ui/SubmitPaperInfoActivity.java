/*
 * Displays the result of a submitted exam paper: title, score, right, wrong and unanswered counts,
 * time used, report time and an answer sheet grouped by paper section. The report arrives as JSON
 * in the "submit_info" extra. showSubmitInfo fills the views and starts a worker thread that
 * builds the answer-sheet groups, then hands them to the handler, which updates the adapter's list
 * and hides the loading dialog. The bottom button applies for manual marking, paid in star coins.
 * When both the look_report and look_ztmn flags are 1, it instead loads the next saved report by
 * index and redraws the page.
 */
package com.calnovik.hall.module_dotesting.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.calnovik.hall.common_dotest.adapter.AnswerSheetItemAdapter;
import com.calnovik.hall.common_dotest.bean.AnswerSheetBean;
import com.calnovik.hall.common_dotest.bean.PaperModelBean;
import com.calnovik.hall.common_dotest.bean.QuestionBean;
import com.calnovik.hall.common_dotest.call.TestViewpageCall;
import com.calnovik.hall.module_dotesting.R;
import com.calnovik.hall.module_dotesting.api.DoTestApiService;
import com.calnovik.hall.module_dotesting.bean.SubmitPaperBean;
import com.calnovik.hall.module_dotesting.bean.ZtmnReportBean;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.view.MyListView;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Describe:试卷提交信息页面
 */
@Route(path = "/dotesting/submit_paper_info")
public class SubmitPaperInfoActivity extends BaseActivity implements TestViewpageCall {

    //报告保存的分类类型
    private String mReportClassify;
    //当前索引
    private Integer mReportCurrnetIndex;
    //总数
    private Integer mReportTotal;
    //查看报告标记、查看 ZTMN 报告标记，值为 1 时生效
    private Integer mLookReport,mLookZTMN;
    /**
     * Optional text from the caller, shown as a long toast once the views are ready.
     */
    private String msg;
    /**
     * Backing list of mAdapter, read by the worker thread and rewritten by the handler. While
     * empty it tells reshAnswerSheet to rebuild the groups from mSubmitInfo.
     */
    private List<AnswerSheetBean> answerSheetBeanLists;
    private AnswerSheetItemAdapter mAdapter;
    /**
     * Report currently on screen, parsed in onCreate and replaced each time getReportData
     * succeeds.
     */
    private SubmitPaperBean mSubmitInfo;
    private ImageView mBackImg;
    private TextView mExamTitle, mReportTime, mUsedTime, mGetScore, mTotalScore, mRightCount, mWrongCount, mUndoCount, mAnalyse, mCheck;
    private MyListView mAnswerCard;
    /**
     * Marking-application popup, built on first use and reused afterwards.
     */
    private PopupWindow mPop;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, because showSubmitInfo reads every displayed value from this
        // object.
        mSubmitInfo = new Gson().fromJson(getIntent().getStringExtra("submit_info"), SubmitPaperBean.class);
        mLookReport = getIntent().getIntExtra("look_report", 0);
        mLookZTMN = getIntent().getIntExtra("look_ztmn",0);
        mReportCurrnetIndex = getIntent().getIntExtra("current_index", 0);
        mReportTotal = getIntent().getIntExtra("total_count", 0);
        mReportClassify = getIntent().getStringExtra("classify");
        msg = getIntent().getStringExtra("msg");
        answerSheetBeanLists = new ArrayList<>();
        // The adapter exists before initView so the list view can be bound to it there.
        mAdapter = new AnswerSheetItemAdapter(answerSheetBeanLists, true, this);
        initView(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.dotest_submit_paper_layout);
        mBackImg = getViewById(R.id.back_img);
        mExamTitle = getViewById(R.id.paper_title_tv);
        mReportTime = getViewById(R.id.report_time);
        mUsedTime = getViewById(R.id.used_time);
        mGetScore = getViewById(R.id.get_score);
        mTotalScore = getViewById(R.id.total_score);
        mRightCount = getViewById(R.id.right_answer);
        mWrongCount = getViewById(R.id.wrong_answer);
        mUndoCount = getViewById(R.id.undo_answer);
        mAnswerCard = getViewById(R.id.answer_card);
        mAnalyse = getViewById(R.id.analyse_tv);
        mCheck = getViewById(R.id.check_tv);

        mAnswerCard.setAdapter(mAdapter);
        mAnswerCard.setDivider(null);

        showSubmitInfo();
        setListener();
        if (msg != null && !msg.isEmpty()) {
            showLongToast(msg);
        }
    }

    public void showSubmitInfo() {
        mExamTitle.setText(mSubmitInfo.getAnswerCard().getPaperInfo().getName());
        // Score, counts and times are boxed values from the bean, so each must be non-null here.
        mGetScore.setText(mSubmitInfo.getGetScore().toString());
        mTotalScore.setText(mSubmitInfo.getTotalScore() + "分");
        mRightCount.setText(mSubmitInfo.getRightCount().toString());
        mWrongCount.setText(mSubmitInfo.getWrongCount().toString());
        mUndoCount.setText(mSubmitInfo.getUndoCount().toString());
        int answerTime = mSubmitInfo.getAnswerTime();
        // Splits seconds into minutes and seconds, e.g. 125 becomes "2分钟5秒".
        int min = answerTime / 60;
        int s = answerTime % 60;
        mUsedTime.setText(min + "分钟" + s + "秒");
        SimpleDateFormat dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // reportAt holds seconds, so it is multiplied by 1000 to get the milliseconds Date
        // expects.
        Date date0 = new Date(mSubmitInfo.getReportAt().longValue() * 1000L);//将时间戳转为date
        String value = dateTime.format(date0);
        mReportTime.setText(value);
        // A report that needs no marking gets a grayed, disabled button.
        if (mSubmitInfo.getNeedCheck() == 0) {
            mCheck.setClickable(false);
            mCheck.setEnabled(false);
            mCheck.setBackgroundColor(getResources().getColor(R.color.gray));
        }
        // Runs after the needCheck block, so in report-browsing mode the button is always
        // re-enabled as "next paper", whatever needCheck says.
        if(mLookReport == 1 && mLookZTMN == 1){
            mCheck.setBackground(getResources().getDrawable(R.drawable.dotest_applycheck_bg));
            mCheck.setText("下一套试卷");
            mCheck.setClickable(true);
            mCheck.setEnabled(true);
        }
        // Builds the answer sheet off the main thread. The loading dialog shown by getReportData
        // stays up until the handler receives the result.
        new Thread(new reshAnswerSheet()).start();

    }

    @Override
    protected void setListener() {
        mBackImg.setOnClickListener(this);
        mAnalyse.setOnClickListener(this);
        mCheck.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Going back returns RESULT_OK with type 1 to the caller before closing.
        if (v.getId() == R.id.back_img) {
            Intent mintent = new Intent();
            mintent.putExtra("type", 1);
            setResult(Activity.RESULT_OK, mintent);
            finish();
        } else if (v.getId() == R.id.analyse_tv) {
            Intent intent = new Intent(this, AnalyseActivity.class);
            // The analysis screen takes the report id from the answer card, as a string, and
            // reports back under request code 1001.
            intent.putExtra("report_id", mSubmitInfo.getAnswerCard().getReportID().toString());
            startActivityForResult(intent, 1001);
        } else if (v.getId() == R.id.check_tv) {
            // In report-browsing mode the index is advanced before the request. If the request
            // fails, getReportData moves it back.
            if(mLookReport == 1 && mLookZTMN == 1) {
                mReportCurrnetIndex++;
                getReportData();
            }else{
                // If needCheck is neither 0 nor 1, the button stays enabled but a tap does
                // nothing.
                if (mSubmitInfo.getNeedCheck() == 1) {
                    showApplyCheck();
                }
            }
        }
    }

    private void applyCheck() {
        // Sends the report id and the logged-in user's uid. On success the button is locked with
        // the applied label, and on failure only a toast is shown.
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(DoTestApiService.class).
                applyCheck(mSubmitInfo.getReportID() + "", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid()), new BaseObserver<Result>(AppUtils.getContext()) {


            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result result) {
                mCheck.setText("已申请阅卷");
                mCheck.setClickable(false);
                mCheck.setEnabled(false);
            }

            @Override
            public void onFail(ApiException e) {
                showLongToast("申请阅卷失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void showApplyCheck() {
        // The popup's label and click action are chosen once, when it is first built, from the
        // star-coin balance at that moment. Later calls only show it again.
        if (mPop == null) {
            View mView = LayoutInflater.from(this).inflate(R.layout.dotest_apply_check_layout, null);
            mPop = new PopupWindow(mView, 500, 400, true);
            mPop.setBackgroundDrawable(new ColorDrawable(0));
            mPop.setOutsideTouchable(true);

            TextView paper_name = mView.findViewById(R.id.paper_name);
            TextView star_coin = mView.findViewById(R.id.star_coin);
            TextView applyC = mView.findViewById(R.id.apply);

            paper_name.setText(mSubmitInfo.getAnswerCard().getPaperInfo().getName());
            star_coin.setText("申请阅卷需要" + mSubmitInfo.getStarCoin() + "星光币");
            // The balance is stored as a string and parsed here. If the cost is higher than the
            // balance, the button leads to the star-coin top-up screen instead of applying.
            if (mSubmitInfo.getStarCoin() > Integer.parseInt(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarCoin())) {
                applyC.setText("充值");
                applyC.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPop.dismiss();
                        ARouter.getInstance().build("/user/mystarcoin").navigation();
                    }
                });
            } else {
                applyC.setText("申请阅卷");
                applyC.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPop.dismiss();
                        applyCheck();
                    }
                });
            }

        }
        mPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }
    /*
    查看报告
     */
    private void getReportData(){
        showLoadDiaLog("加载报告");
        // Asks for the report at mReportCurrnetIndex in category mReportClassify. The server's
        // currentIndex and totalCount then replace the local values.
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(DoTestApiService.class).
                lookZtmnReport(mReportClassify+"",mReportCurrnetIndex), new BaseObserver<Result<ZtmnReportBean>>(AppUtils.getContext()) {

            @Override
            public void onSuccess(Result<ZtmnReportBean> result) {
                mReportTotal = result.getData().getTotalCount();
                mReportCurrnetIndex = result.getData().getCurrentIndex();
                mSubmitInfo = result.getData().getReportInfo();
                // Clearing the list is what makes reshAnswerSheet rebuild the groups from the new
                // report. Without it, the old sheet would be copied back.
                answerSheetBeanLists.clear();
                mAdapter.notifyDataSetChanged();
                showSubmitInfo();
            }

            @Override
            public void onFail(ApiException e) {
                hidLoadDiaLog();
                // Undoes the increment from onClick. For example, index 3 becomes 4 for the
                // request, then returns to 3 on failure, so the next tap asks for 4 again.
                mReportCurrnetIndex--;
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

    /**
     * Created with no Looper argument as an activity field, so it is bound to the thread that
     * builds the activity. List and adapter updates therefore happen there, not on the worker
     * thread.
     */
    Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                List<AnswerSheetBean> list = (List<AnswerSheetBean>) msg.obj;
                answerSheetBeanLists.clear();
                answerSheetBeanLists.addAll(list);
                mAdapter.notifyDataSetChanged();
                // This is where the "加载报告" dialog from getReportData is hidden once the new sheet
                // is ready.
                hidLoadDiaLog();
            }
        }
    };

    /**
     * Worker that turns the report's paper sections into AnswerSheetBean groups, one per section
     * in section order, and posts them to handler with what = 1.
     */
    class reshAnswerSheet implements Runnable {

        @Override
        public void run() {
            List<AnswerSheetBean> list = new ArrayList<>();
            // An empty list means a fresh report. A non-empty one is copied as it is.
            if (answerSheetBeanLists.size() == 0) {
                List<PaperModelBean> models = mSubmitInfo.getAnswerCard().getPaperInfo().getModels();
                for (PaperModelBean model : models) {
                    List<QuestionBean> questionBankBeans = model.getQuestions();
                    List<QuestionBean> totalQuestionList = new ArrayList<>();
                    for (QuestionBean bankBean : questionBankBeans) {
                        // Types below 100 are single questions and go on the sheet directly.
                        // Higher types are composite and are expanded into their parts.
                        if (bankBean.getQuesType() < 100) {
                            totalQuestionList.add(bankBean);
                        } else {
                            List<QuestionBean> partsqs = bankBean.partsQuestion();
                            for (QuestionBean q : partsqs) {
                                // Each part inherits its parent's totalModelNumber, so the parts
                                // keep the parent's numbering on the sheet.
                                q.setTotalModelNumber(bankBean.getTotalModelNumber());
                            }
                            totalQuestionList.addAll(partsqs);
                        }
                    }
                    AnswerSheetBean sheetBean = new AnswerSheetBean();
                    sheetBean.setGroup(model.getName());
                    sheetBean.setQuestionBankBeanList(totalQuestionList);
                    list.add(sheetBean);
                }
            } else {
                list.addAll(answerSheetBeanLists);
            }
            // The list travels in msg.obj. handleMessage casts it back and acts only on what == 1.
            Message message = new Message();
            message.what = 1;
            message.obj = list;
            handler.sendMessage(message);
        }


    }

    /**
     * Called back by the answer-sheet adapter when an item is tapped. It opens the analysis screen
     * at that page, using the report id from the report itself, not from its answer card.
     */
    @Override
    public void currentPage(int j) {
        Intent intent = new Intent(this, AnalyseActivity.class);
        intent.putExtra("report_id", "" + mSubmitInfo.getReportID());
        intent.putExtra("page", j);
        startActivity(intent);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
