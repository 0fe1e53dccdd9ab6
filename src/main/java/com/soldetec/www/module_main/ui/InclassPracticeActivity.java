/*
 * Shows a list of course questions as an in-class test or as after-class practice, either to be
 * answered or to be reviewed against the correct answers. In answer mode, onCreate copies the
 * questions from the intent into QuestionItemBean rows with empty answers. In review mode it
 * starts with an empty list and fetches the comparison from the server. The submit button copies
 * each answer from the adapter into userPostBean and posts it. On success it hides the button,
 * announces the submission on RxBus and switches this same screen to review by fetching the
 * comparison. Review requests are collected in compositeDisposable and disposed in onDestroy.
 */
package com.soldetec.www.module_main.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.adapter.CourseQuesAdapter;
import com.soldetec.www.module_main.api.MainApiService;
import com.soldetec.www.module_main.bean.AnswerBean;
import com.soldetec.www.module_main.bean.CourseQuesData;
import com.soldetec.www.module_main.bean.CourseQuesJXData;
import com.soldetec.www.module_main.bean.QuesSubmitBean;
import com.soldetec.www.module_main.bean.QuestionItemBean;
import com.soldetec.www.module_main.bean.QuestionOptionItemData;
import com.soldetec.www.module_main.bean.UserPostBean;
import com.soldetec.www.module_main.bean.UserPostData;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.prase.GsonUtils;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxMessageBean;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/main/inclasspractice")
public class InclassPracticeActivity extends BaseActivity {

    private ListView mListView;
    private CourseQuesAdapter mAdapter;
    private TopBarView topbarview;

    private TextView submit_tv;

    private int index;

    /**
     * Rows shown by mAdapter; the review callback clears and refills this same list instance and
     * hands it back through setData.
     */
    private List<QuestionItemBean> questionItemBeanList;
    /**
     * Its order defines the answer slots: element i pairs with userPostBean's answer i and with
     * the adapter's answer i.
     */
    private List<CourseQuesData> courseQuesDataList;
    /**
     * True opens the screen in review mode with the submit button hidden; false opens it for
     * answering.
     */
    private Boolean analisys;
    private String periodsId;
    /**
     * "0" titles the screen "随堂测" and any other value "课后练习"; it is also sent as ques_class in
     * both requests, so it must not be null.
     */
    private String quesClass;

    private int page = 1;
    private int page_count = 15;

    public static List<String> userAnswerList;
    /**
     * Holds one UserPostData per question in courseQuesDataList order; the answers stay empty
     * until submit copies them in.
     */
    private UserPostBean userPostBean;
    /**
     * Only the comparison request is added here, so onDestroy cancels that request and leaves a
     * submit running.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void initView(final Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_inclasspractice);

        courseQuesDataList = new ArrayList<>();
        // Defaults to answer mode when the extra is absent.
        analisys = getIntent().getBooleanExtra("analisys", false);
        periodsId = getIntent().getStringExtra("periodsId");
        quesClass = getIntent().getStringExtra("quesClass");
        // This replaces the list created just above, so the intent must carry this extra in both
        // modes: the slot-building loop below iterates it even in review mode.
        courseQuesDataList = getIntent().getParcelableArrayListExtra("courseQuesDataList");


        topbarview = (TopBarView) getViewById(R.id.topbarview);
        submit_tv = (TextView) topbarview.getRightCustomView().findViewById(R.id.submit_tv);
        topbarview.getCenterTextView().setText(quesClass.equals("0") ? "随堂测" : "课后练习");
        mListView = (ListView) getViewById(R.id.p_lv);

        questionItemBeanList = new ArrayList<>();
        // Review mode leaves questionItemBeanList empty here and fills it when answerCompared
        // returns.
        if (analisys) {
            submit_tv.setVisibility(View.GONE);
            postAnswerCompared();
        } else {
            submit_tv.setVisibility(View.VISIBLE);

            for (CourseQuesData courseQuesData : courseQuesDataList) {
                QuestionItemBean questionItemBean = new QuestionItemBean();
                List<QuestionOptionItemData> questionOptionItemBeanList = new ArrayList<>();
                // Copies only each option's answer and content into new objects, so the adapter
                // works on its own option instances rather than the parcelled ones.
                for (QuestionOptionItemData questionOptionItemData : courseQuesData.getQues_option()) {
                    QuestionOptionItemData questionOptionItemData1 = new QuestionOptionItemData();
                    questionOptionItemData1.setAnswer(questionOptionItemData.getAnswer());
                    questionOptionItemData1.setContent(questionOptionItemData.getContent());
                    questionOptionItemBeanList.add(questionOptionItemData1);
                }
                questionItemBean.setQues_option(questionOptionItemBeanList);
                questionItemBean.setQues_type(courseQuesData.getQues_type());
                questionItemBean.setQues_stem(courseQuesData.getQues_stem());
                questionItemBean.setRight_answer(courseQuesData.getRight_answer());
                // The answer and analysis start empty; only the review response supplies real
                // values for them.
                questionItemBean.setUser_answer("");
                questionItemBean.setQues_analysis("");
                questionItemBean.setId(courseQuesData.getId());

                // Keeps only the first attachment's file path; a null or empty attachment list
                // leaves the path unset.
                if (courseQuesData.getQues_attachment() != null && courseQuesData.getQues_attachment().size() > 0) {
                    questionItemBean.setAppendFilePath(courseQuesData.getQues_attachment().get(0).getFile_path());
                }
                questionItemBeanList.add(questionItemBean);
            }
        }
        // Built with the flag false; the review callback later passes true through setData when
        // the server rows arrive.
        mAdapter = new CourseQuesAdapter(questionItemBeanList, false, InclassPracticeActivity.this);

        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);

        userPostBean = new UserPostBean();
        List<UserPostData> userPostDataList = new ArrayList<>();
        // Builds answer slots with the same index as courseQuesDataList, for example three
        // questions give three UserPostData entries with empty answers.
        for (int i = 0; i < courseQuesDataList.size(); i++) {
            UserPostData userPostData = new UserPostData();
            userPostData.setQues_id(courseQuesDataList.get(i).getId());
            userPostData.setUser_answer("");
            userPostDataList.add(userPostData);
        }
        userPostBean.setAnswer_data(userPostDataList);
        userPostBean.setUid("1");

        setListener();
    }

    @Override
    protected void setListener() {
        topbarview.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    // left button
                    case 2:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });

        topbarview.getRightCustomView().findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交答案
                for (int i = 0; i < courseQuesDataList.size(); i++) {
                    // Assumes the adapter's answer list has at least as many entries as
                    // courseQuesDataList, in the same order; fewer entries would throw here before
                    // anything is sent.
                    userPostBean.getAnswer_data().get(i).setUser_answer(mAdapter.getAnswerList().get(i));
                }
                postSubmitAnswer();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                QuestionItemBean courseQuesData = (QuestionItemBean) parent.getItemAtPosition(position);
                index = position;
            }
        });
    }

    private void postSubmitAnswer() {
        // The dialog is hidden in both onSuccess and onFail.
        showLoadDiaLog("提交答案中...");
        Map<String, String> params = new HashMap<>();
        params.put("periods_id", periodsId);
        params.put("ques_class", quesClass);
        // answer_data goes as a single JSON string of the ques_id and user_answer pairs, not as
        // separate form fields.
        params.put("answer_data", GsonUtils.newInstance().listToJson(userPostBean.getAnswer_data()));
        HttpManager.newInstance().commonRequest(
                HttpManager.newInstance().getService(MainApiService.class).submitAnswer(params),
                new BaseObserver<Result<QuesSubmitBean>>(AppUtils.getContext()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Not disposed at destroy, so the answers still reach the server when the
                        // user leaves while they are being sent.
                    }

                    @Override
                    public void onSuccess(Result<QuesSubmitBean> result) {
                        hidLoadDiaLog();
                        try {
                            // With null data the dialog is already hidden but nothing else
                            // changes, and the submit button stays visible for another try.
                            if (result.getData() != null) {
                                showLongToast("提交成功！");
                                // Hiding the button prevents a second submit once the server has
                                // accepted the answers.
                                topbarview.getRightCustomView().findViewById(R.id.submit_tv).setVisibility(View.GONE);
                                RxMessageBean rxMessageBean = new RxMessageBean(13217, "", "");
                                // Announces the submission to RxBus subscribers before this screen
                                // reloads itself.
                                RxBus.getIntanceBus().post(rxMessageBean);
                                // Turns this screen into review mode; that request is tracked and
                                // disposed in onDestroy.
                                postAnswerCompared();
                            }
                        } catch (Exception e) {
                            showLongToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        hidLoadDiaLog();
                        showLongToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void postAnswerCompared() {
        Map<String, String> params = new HashMap<>();
        params.put("periods_id", periodsId);
        params.put("ques_class", quesClass);
        // Unlike submitAnswer, this request also sends a fixed tag_type of "3".
        params.put("tag_type", "3");
        HttpManager.newInstance().commonRequest(
                HttpManager.newInstance().getService(MainApiService.class).answerCompared(params),
                new BaseObserver<Result<AnswerBean>>(AppUtils.getContext()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(Result<AnswerBean> result) {
                        try {
                            // A null body or an empty list shows the server message and keeps the
                            // rows already on screen.
                            if (result.getData() != null && result.getData().getList().size() > 0) {
                                // Cleared in place because the adapter was built with this same
                                // list instance.
                                questionItemBeanList.clear();
                                for (CourseQuesJXData courseQuesData : result.getData().getList()) {
                                    QuestionItemBean questionItemBean = new QuestionItemBean();
                                    List<QuestionOptionItemData> questionOptionItemBeanList = new ArrayList<>();
                                    for (QuestionOptionItemData questionOptionItemData : courseQuesData.getQues_option()) {
                                        QuestionOptionItemData questionOptionItemData1 = new QuestionOptionItemData();
                                        questionOptionItemData1.setAnswer(questionOptionItemData.getAnswer());
                                        questionOptionItemData1.setContent(questionOptionItemData.getContent());
                                        questionOptionItemBeanList.add(questionOptionItemData1);
                                    }
                                    questionItemBean.setQues_option(questionOptionItemBeanList);
                                    questionItemBean.setQues_type(courseQuesData.getQues_type());
                                    questionItemBean.setQues_stem(courseQuesData.getQues_stem());
                                    questionItemBean.setRight_answer(courseQuesData.getRight_answer());
                                    // Here the user answer and analysis come from the server,
                                    // unlike the empty values set in answer mode.
                                    questionItemBean.setUser_answer(courseQuesData.getUser_answer());
                                    questionItemBean.setQues_analysis(courseQuesData.getQues_analysis());
                                    questionItemBean.setId(courseQuesData.getId());

                                    if (courseQuesData.getQues_attachment() != null && courseQuesData.getQues_attachment().size() > 0) {
                                        // As in answer mode, only the first attachment's path is
                                        // kept.
                                        questionItemBean.setAppendFilePath(courseQuesData.getQues_attachment().get(0).getFile_path());
                                    }
                                    questionItemBeanList.add(questionItemBean);
                                }
                                // Passes the refilled list with the flag true, so the adapter
                                // redraws the rows with the server's answers and analysis.
                                mAdapter.setData(questionItemBeanList, true);
                            } else {
                                showLongToast(result.getMsg());
                            }
                        } catch (Exception e) {
                            showLongToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        hidLoadDiaLog();
                        showLongToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending comparison request so its callbacks do not touch views after the
        // activity is gone.
        compositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    protected void processLogic(final Bundle savedInstanceState) {

    }
}
