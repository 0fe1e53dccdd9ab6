/*
 * Shows a fill-in-the-blank question through FillBlankView and forwards each answer the view
 * reports to the host. The view calls back with the question id as text. The fragment parses that
 * id and sends the answer through ViewPageCall with isDelete set to true.
 */
package com.calnovik.hall.common_dotest.fragment;

import android.content.Context;
import android.os.Bundle;

import com.calnovik.hall.common_dotest.adapter.FillBlankAdapter;
import com.wb.baselib.base.fragment.LazyFragment;
import com.calnovik.hall.common_dotest.bean.QuestionBean;
import com.calnovik.hall.common_dotest.call.QuestionCallback;
import com.calnovik.hall.common_dotest.call.ViewPageCall;
import com.calnovik.hall.common_dotest.utils.SpansManager;
import com.calnovik.hall.common_dotest.view.FillBlankView;
import com.calnovik.hall.common_dotest.view.HtmlTextView;
import com.wb.baselib.view.MyListView;

/**
 * @Description: 填空题
 */
public class FillBlankFragment extends LazyFragment {

    private QuestionBean questionBankBean;
    private FillBlankAdapter mAdapter;
    private ViewPageCall mCall;
    private boolean isAnalisys;
    private MyListView mListView;
    private SpansManager mSpansManager;
    private HtmlTextView html_htv;
    private FillBlankView mView;
    private String mUserAnswer = "";

    public static FillBlankFragment newInstance(QuestionBean bankBean, boolean isaAnalsys) {
        FillBlankFragment fragment = new FillBlankFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("questionBankBean", bankBean);
        bundle.putBoolean("isAnalisys", isaAnalsys);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        mView = new FillBlankView(getActivity());
        setContentView(mView);
        questionBankBean = getArguments().getParcelable("questionBankBean");
        isAnalisys = getArguments().getBoolean("isAnalisys", false);
        // setListener runs after initData, so the callback is attached only after the view holds
        // the question.
        mView.initData(questionBankBean, isAnalisys);
        setListener();
    }

    protected void setListener() {
        super.setListener();
        mView.setCallback(new QuestionCallback() {
            @Override
            public void onQuestionAnswer(String quesId, String userAnswer, Integer quesType) {
                // quesId must be numeric text, or parseInt throws NumberFormatException. quesType
                // is not passed on.
                mCall.CutCurrentViewPage(Integer.parseInt(quesId), userAnswer, true);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host Activity must implement ViewPageCall, or this cast throws ClassCastException.
        mCall = (ViewPageCall) context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only defers to the base class. Unlike the essay page, this page sends nothing when it is
        // hidden.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }
}
