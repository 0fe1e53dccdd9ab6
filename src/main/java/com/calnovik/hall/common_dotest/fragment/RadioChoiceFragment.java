/*
 * Shows a single-choice question in a RadioChoiceView and passes the user's answer to the host.
 * newInstance stores the QuestionBean and an analysis flag in the arguments. onCreateViewLazy
 * builds the view, reads both values back, loads them into the view and then registers the answer
 * callback. Each answer calls the host's ViewPageCall with the answer and true.
 */
package com.calnovik.hall.common_dotest.fragment;

import android.content.Context;
import android.os.Bundle;

import com.wb.baselib.base.fragment.LazyFragment;
import com.calnovik.hall.common_dotest.bean.QuestionBean;
import com.calnovik.hall.common_dotest.call.QuestionCallback;
import com.calnovik.hall.common_dotest.call.ViewPageCall;
import com.calnovik.hall.common_dotest.view.RadioChoiceView;

public class RadioChoiceFragment extends LazyFragment {

    private RadioChoiceView mView;

    private ViewPageCall mCall;

    private QuestionBean questionBankBean;

    private boolean isAnalisys;

    public static RadioChoiceFragment newInstance(QuestionBean questionBankBean, boolean isAnalisys) {
        RadioChoiceFragment fragment = new RadioChoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("questionBankBean", questionBankBean);
        bundle.putBoolean("isAnalisys", isAnalisys);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        // The view is built in code rather than from a layout, and it must exist before
        // setListener runs, because setListener sets its callback.
        mView = new RadioChoiceView(getActivity());
        setContentView(mView);

        questionBankBean = getArguments().getParcelable("questionBankBean");
        isAnalisys = getArguments().getBoolean("isAnalisys", false);

        mView.initData(questionBankBean, isAnalisys);

        setListener();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // mCall is set in onAttach, which Android runs before the view is created, so it is
        // non-null by the time the view can report an answer.
        mView.setCallback(new QuestionCallback() {
            @Override
            public void onQuestionAnswer(String quesId,String userAnswer, Integer quesType) {
                // Reports this fragment's own bean ID from its arguments, not the quesId
                // parameter.
                mCall.CutCurrentViewPage(questionBankBean.getID(), userAnswer, true);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement ViewPageCall makes this cast throw ClassCastException.
        mCall = (ViewPageCall) context;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }
}
