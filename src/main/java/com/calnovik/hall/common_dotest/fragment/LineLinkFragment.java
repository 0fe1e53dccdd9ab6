/*
 * Shows a matching (line-linking) question through LinkLinkView and passes each answer the view
 * reports to the host through ViewPageCall with isDelete set to true. onCreateViewLazy creates the
 * view, reads the question and the analysis flag from the arguments, fills the view and then
 * attaches the callback.
 */
package com.calnovik.hall.common_dotest.fragment;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.calnovik.hall.common_dotest.adapter.LineLinkAdapter;
import com.wb.baselib.base.fragment.LazyFragment;
import com.calnovik.hall.common_dotest.bean.QuestionBean;
import com.calnovik.hall.common_dotest.call.QuestionCallback;
import com.calnovik.hall.common_dotest.call.ViewPageCall;
import com.calnovik.hall.common_dotest.view.LinkLinkView;

/**
 * @Description:连线题
 */
public class LineLinkFragment extends LazyFragment {

    private QuestionBean questionBankBean;
    private LineLinkAdapter mAdapter;
    private ViewPageCall mCall;
    private boolean isAnalisys;
    private ListView mListView;
    private LinkLinkView mView;

    public static LineLinkFragment newInstance(QuestionBean questionBankBean,
                                               boolean isa) {
        LineLinkFragment fragment = new LineLinkFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("questionBankBean", questionBankBean);
        bundle.putBoolean("isAnalisys", isa);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The view is created and set as content before the arguments are read. initData below
        // then fills it.
        mView = new LinkLinkView(getActivity());
        setContentView(mView);
        questionBankBean = getArguments().getParcelable("questionBankBean");
        isAnalisys = getArguments().getBoolean("isAnalisys", false);

        // setListener runs after initData, so the callback exists only once the view holds the
        // question.
        mView.initData(questionBankBean, isAnalisys);
        setListener();
    }

    protected void setListener() {
        super.setListener();
        mView.setCallback(new QuestionCallback() {
            @Override
            public void onQuestionAnswer(String quesId, String userAnswer, Integer quesType) {
                // quesId is parsed as the question id and must be numeric text. The quesType
                // argument is ignored.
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
    public boolean isLazyFragment() {
        return true;
    }
}
