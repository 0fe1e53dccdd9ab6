/*
 * Shows a single-choice question that belongs to a material group, using the reading layout. When
 * the page is lazily built, it reads the question and the analysis flag from the arguments, shows
 * the stem as HTML, and attaches the adapter to the list under it. The host activity is kept as a
 * ViewPageCall from the moment of attach.
 */
package com.calnovik.hall.common_dotest.fragment;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.calnovik.hall.common_dotest.R;
import com.calnovik.hall.common_dotest.adapter.SubQuestionAdapter;
import com.wb.baselib.base.fragment.LazyFragment;
import com.calnovik.hall.common_dotest.bean.QuestionBankBean;
import com.calnovik.hall.common_dotest.call.ViewPageCall;
import com.calnovik.hall.common_dotest.view.HtmlTextView;

/**
 *  material problem more radio choice
 * <p>
 */

public class MaterialProblemMoreRadioChoiceFragment extends LazyFragment {
    private  HtmlTextView mt_tv;
    private ListView bottom_vp;
    private SubQuestionAdapter mAdapter;
    private ViewPageCall mCall;
    private QuestionBankBean questionBankBean;
    private boolean isAnalisys;

    /**
     * The arguments are packed into a Bundle so they survive fragment re-creation, and the keys
     * must match the ones read in onCreateViewLazy.
     */
    public static MaterialProblemMoreRadioChoiceFragment newInstance(QuestionBankBean questionBankBean,boolean isAnalisys) {
        Bundle args = new Bundle();
        args.putParcelable("questionBankBean", questionBankBean);
        args.putBoolean("isAnalisys", isAnalisys);
        MaterialProblemMoreRadioChoiceFragment fragment = new MaterialProblemMoreRadioChoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // This uses the reading layout, so the ids looked up below must exist in that layout.
        setContentView(R.layout.layout_main_reading);
        questionBankBean = getArguments().getParcelable("questionBankBean");
        isAnalisys=getArguments().getBoolean("isAnalisys",false);
        mt_tv = (HtmlTextView) getViewById(R.id.mt_tv);
        mt_tv.showTxt(questionBankBean.getQuestionStem());
        bottom_vp=(ListView) getViewById(R.id.bottom_vp);
        bottom_vp.setAdapter(mAdapter);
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
        // The host activity must implement ViewPageCall, or attaching fails with
        // ClassCastException.
        mCall=(ViewPageCall)context;
    }
}
