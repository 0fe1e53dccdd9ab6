/*
 * Shows a multi-select question that belongs to a material group. It reads the question and the
 * analysis flag from the arguments built by newInstance, renders the stem as HTML in the top text
 * view, and attaches the adapter to the list below. Because the fragment is lazy, this setup runs
 * only when the page is first built.
 */
package com.calnovik.hall.common_dotest.fragment;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.calnovik.hall.common_dotest.R;
import com.calnovik.hall.common_dotest.adapter.ClozeTestAdapter;
import com.wb.baselib.base.fragment.LazyFragment;
import com.calnovik.hall.common_dotest.bean.QuestionBankBean;
import com.calnovik.hall.common_dotest.call.ViewPageCall;
import com.calnovik.hall.common_dotest.view.HtmlTextView;

import java.util.HashSet;
import java.util.Set;

/**
 *  material problem more mulit select choice
 * <p>
 */

public class MaterialProblemMoreMulitSelectChoiceFragment extends LazyFragment {
    private HtmlTextView mt_tv;
    private ListView bottom_lv;
    private ClozeTestAdapter mAdapter;
    private ViewPageCall mCall;
    private QuestionBankBean questionBankBean;
    private Set<String> stringSet;
    private boolean isAnalisys;

    /**
     * The Bundle keys here must match the ones read in onCreateViewLazy.
     */
    public static MaterialProblemMoreMulitSelectChoiceFragment newInstance(QuestionBankBean questionBankBean,boolean isAnalisys) {
        Bundle args = new Bundle();
        args.putParcelable("questionBankBean", questionBankBean);
        args.putBoolean("isAnalisys", isAnalisys);
        MaterialProblemMoreMulitSelectChoiceFragment fragment = new MaterialProblemMoreMulitSelectChoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.layout_main);
        // A fresh empty set is made each time the view is built, so nothing held in it carries
        // over from an earlier view.
        stringSet = new HashSet<>();
        questionBankBean = getArguments().getParcelable("questionBankBean");
        isAnalisys=getArguments().getBoolean("isAnalisys",false);
        mt_tv = (HtmlTextView) getViewById(R.id.mt_tv);
        mt_tv.showTxt(questionBankBean.getQuestionStem());
        bottom_lv=(ListView) getViewById(R.id.bottom_lv);
        bottom_lv.setAdapter(mAdapter);
        setListener();
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to an activity that does not implement ViewPageCall throws ClassCastException.
        mCall=(ViewPageCall)context;
    }
}
