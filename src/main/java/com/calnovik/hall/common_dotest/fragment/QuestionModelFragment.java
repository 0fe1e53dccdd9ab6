/*
 * Shows one question bank's model name and a list of its items, built from a QuestionBankBean and
 * an analysis flag. newInstance stores both in the arguments Bundle, and onCreateViewLazy reads
 * them back. The bean's name fills the header, and the bean and flag go to a QuestionModelAdapter
 * that backs the list. On attach, the host context is kept as a ViewPageCall.
 */
package com.calnovik.hall.common_dotest.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovik.hall.common_dotest.R;
import com.calnovik.hall.common_dotest.adapter.QuestionModelAdapter;
import com.wb.baselib.base.fragment.LazyFragment;
import com.calnovik.hall.common_dotest.bean.QuestionBankBean;
import com.calnovik.hall.common_dotest.call.ViewPageCall;

public class QuestionModelFragment extends LazyFragment {

    private ListView mListView;
    private QuestionModelAdapter mAdapter;

    private ViewPageCall mCall;
    private TextView model_name_tv;
    private TextView start_test_tv;

    private QuestionBankBean questionBankBean;

    private boolean isAnalisys;

    /**
     * Create the fragment through this factory so the arguments Bundle holds both keys that
     * onCreateViewLazy reads; a fragment built any other way has no arguments to read.
     */
    public static QuestionModelFragment newInstance(QuestionBankBean questionBankBean, boolean isAnalisys) {
        QuestionModelFragment fragment = new QuestionModelFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("questionBankBean", questionBankBean);
        bundle.putBoolean("isAnalisys", isAnalisys);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.layou_main_model);

        // Reads the bean back from the Bundle; if it is absent, the setText call below fails on
        // null.
        questionBankBean = getArguments().getParcelable("questionBankBean");
        isAnalisys = getArguments().getBoolean("isAnalisys", false);
        model_name_tv = (TextView) getViewById(R.id.model_name_tv);
        model_name_tv.setText(questionBankBean.getQuestionModelName());
        mListView = (ListView) getViewById(R.id.mgv);

        mAdapter = new QuestionModelAdapter(questionBankBean, getActivity(), isAnalisys);
        mListView.setAdapter(mAdapter);

        start_test_tv = (TextView) getViewById(R.id.start_test_tv);
        // Called last because the listener is attached to start_test_tv, which has to be looked up
        // first.
        setListener();

    }

    @Override
    protected void setListener() {
        super.setListener();
        start_test_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCall == null)
                    return;

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ViewPageCall, or this cast throws ClassCastException at attach
        // time.
        mCall = (ViewPageCall) context;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }
}
