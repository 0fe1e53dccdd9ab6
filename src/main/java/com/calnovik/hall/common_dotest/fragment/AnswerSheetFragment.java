/*
 * Builds and shows the answer sheet: a list grouped by paper module, with each question's saved
 * answer attached, and a submit button that calls back to the host. The paper and the answer map
 * arrive through the arguments. onCreateViewLazy sets up an empty list and adapter, then a
 * background Runnable builds the groups and posts them to the Handler, which fills the list.
 * userSelectOption later updates answers in place.
 */
package com.calnovik.hall.common_dotest.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calnovik.hall.common_dotest.R;
import com.calnovik.hall.common_dotest.adapter.AnswerSheetItemAdapter;
import com.wb.baselib.base.fragment.LazyFragment;
import com.calnovik.hall.common_dotest.bean.AnswerSheetBean;
import com.calnovik.hall.common_dotest.bean.ExamPaperBean;
import com.calnovik.hall.common_dotest.bean.PaperModelBean;
import com.calnovik.hall.common_dotest.bean.QuestionBean;
import com.calnovik.hall.common_dotest.bean.UserPostData;
import com.calnovik.hall.common_dotest.call.AnswerSheetCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description: 答题卡Fragment
 */
public class AnswerSheetFragment extends LazyFragment {

    private TextView post_test_tv;
    private ListView sheetList;
    private ExamPaperBean examInfo;
    private List<AnswerSheetBean> answerSheetBeanLists;
    private AnswerSheetItemAdapter mAdapter;
    private AnswerSheetCall mCall;

    /**
     * The most recently created instance. newInstance creates a new one on every call; it is
     * cleared when that instance is destroyed.
     */
    public static AnswerSheetFragment answerSheetFragment;

    private Map<String, UserPostData> userAnswer;

    /**
     * The paper goes in as a Parcelable, while the answer map is stored as a Gson JSON string and
     * parsed back in reshAnswerSheet. A null map becomes the JSON text null, which parses back to
     * null and is handled there.
     */
    public static AnswerSheetFragment newInstance(ExamPaperBean examInfo,
                                                  Map<String, UserPostData> answer) {
        answerSheetFragment = new AnswerSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("examInfo", examInfo);
        String json = new Gson().toJson(answer);
        bundle.putString("answer", json);
        answerSheetFragment.setArguments(bundle);
        return answerSheetFragment;
    }

    /**
     * Only handles what == 1 from reshAnswerSheet. It clears and refills answerSheetBeanLists
     * rather than replacing it, because the adapter was built on that same list object.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                answerSheetBeanLists.clear();
                List<AnswerSheetBean> lists = (List<AnswerSheetBean>) msg.obj;
                answerSheetBeanLists.addAll(lists);
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.layou_answersheet_main);
        examInfo = getArguments().getParcelable("examInfo");
        sheetList = (ListView) getViewById(R.id.mgv);
        sheetList.setDivider(null);
        answerSheetBeanLists = new ArrayList<>();
        mAdapter = new AnswerSheetItemAdapter(answerSheetBeanLists, false,
                getActivity());
        sheetList.setAdapter(mAdapter);

        post_test_tv = (TextView) getViewById(R.id.post_test_tv);
        // The groups are built on a new thread and return through handler, so the list and adapter
        // are changed only on the thread that created the handler.
        new Thread(new reshAnswerSheet()).start();
        setListener();
    }

    class reshAnswerSheet implements Runnable {

        @Override
        public void run() {
            List<AnswerSheetBean> answerSheetBeanList = new ArrayList<>();
            userAnswer = new Gson().fromJson(getArguments().getString("answer"), new TypeToken<Map<String, UserPostData>>() {
            }.getType());
            // 每个模块一组；材料题展开成小题，小题带上大题的全卷序号
            for (PaperModelBean model : examInfo.getPaperInfo().getModels()) {
                List<QuestionBean> questions = new ArrayList<>();
                for (QuestionBean question : model.getQuestions()) {
                    // Example: a module holding one single-choice question and a reading question
                    // (type 101) with 3 parts gives a group of 4 entries, and the last 3 share the
                    // reading question's number.
                    if (question.getQuesType() < 100) {
                        questions.add(question);
                    } else {
                        for (QuestionBean part : question.partsQuestion()) {
                            part.setTotalModelNumber(question.getTotalModelNumber());
                            questions.add(part);
                        }
                    }
                }
                for (QuestionBean question : questions) {
                    // Answers are looked up by the id as text. A question with no entry, or a null
                    // map, gets an empty answer.
                    UserPostData answer = userAnswer == null ? null : userAnswer.get(question.getID().toString());
                    question.setUserAnswer(question.getID(), answer == null ? "" : answer.getUser_answer());
                }
                AnswerSheetBean sheetBean = new AnswerSheetBean();
                sheetBean.setGroup(model.getName());
                sheetBean.setQuestionBankBeanList(questions);
                answerSheetBeanList.add(sheetBean);
            }
            handler.obtainMessage(1, answerSheetBeanList).sendToTarget();
        }
    }

    /**
     * 一道题作答后刷新答题卡：quesId 题目 id，answer 作答
     */
    public void userSelectOption(String quesId, String answer, int page) {
        // Returns without change if onCreateViewLazy has not yet created the list. quesId must be
        // numeric text for Integer.valueOf. The id and answer are passed to setUserAnswer on every
        // question in every group, and then the list is redrawn.
        if (answerSheetBeanLists == null) {
            return;
        }
        for (AnswerSheetBean sheetBean : answerSheetBeanLists) {
            for (QuestionBean question : sheetBean.getQuestionBankBeanList()) {
                question.setUserAnswer(Integer.valueOf(quesId), answer);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    protected void setListener() {
        super.setListener();
        post_test_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /** 提交试卷 */
                if (mCall == null)
                    return;
                mCall.userPostTest();
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host Activity must implement AnswerSheetCall, or this cast throws
        // ClassCastException.
        mCall = (AnswerSheetCall) context;
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points at this instance, so destroying an
        // older sheet leaves a newer one in place.
        if (answerSheetFragment == this)
            answerSheetFragment = null;
    }
}
