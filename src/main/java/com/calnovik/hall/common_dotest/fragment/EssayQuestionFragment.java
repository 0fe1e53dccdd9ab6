/*
 * Shows a free-text question (translation or essay) through EasyQuesView and reports what the user
 * types to the host through ViewPageCall. onCreateViewLazy sets the view, finds its edit_text
 * field and fills it from the question, and setListener then attaches a watcher. The answer is
 * sent as in progress on each edit and as final when the page is hidden.
 */
package com.calnovik.hall.common_dotest.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.calnovik.hall.common_dotest.R;
import com.wb.baselib.base.fragment.LazyFragment;
import com.calnovik.hall.common_dotest.bean.QuestionBean;
import com.calnovik.hall.common_dotest.call.ViewPageCall;
import com.calnovik.hall.common_dotest.view.EasyQuesView;

/**
 * @Description:英文翻译、问答题
 */
public class EssayQuestionFragment extends LazyFragment {

    private QuestionBean questionBankBean;
    private boolean isAnalisys;
    private EditText mEditText;
    private ViewPageCall mCall;

    public static EssayQuestionFragment newInstance(QuestionBean questionBankBean,
                                                    boolean isAnalisys) {
        EssayQuestionFragment fragment = new EssayQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("questionBankBean", questionBankBean);
        bundle.putBoolean("isAnalisys", isAnalisys);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        EasyQuesView view = new EasyQuesView(getActivity());
        setContentView(view);
        questionBankBean = getArguments().getParcelable("questionBankBean");
        isAnalisys = getArguments().getBoolean("isAnalisys", false);
        // This lookup works only after setContentView, since the field is inside the EasyQuesView
        // layout.
        mEditText = (EditText) getViewById(R.id.edit_text);
        view.initData(questionBankBean, isAnalisys);
        // The watcher is added after initData, so any text that initData puts in the field does
        // not trigger a callback.
        setListener();
    }

    protected void setListener() {
        super.setListener();
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Nothing is reported while no host is attached.
                if (mCall == null)
                    return;
                // Reads the field rather than s. Both hold the same full text at this point.
                String str = mEditText.getText().toString();
                // Each text change sends the full current text with isDelete set to false. The
                // final value is sent with true when the page is hidden.
                mCall.CutCurrentViewPage(questionBankBean.getID(), str, false);
            }

            @Override
            public void afterTextChanged(Editable s) {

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
        super.setUserVisibleHint(isVisibleToUser);
        // When the page becomes hidden, the current text is sent once more with isDelete set to
        // true, marking it as the committed answer.
        if (!isVisibleToUser && mCall != null && mEditText != null) {
            /* 页面不再显示时，把当前输入的答案回调给父界面 */
            String str = mEditText.getText().toString();
            mCall.CutCurrentViewPage(questionBankBean.getID(), str, true);
        }
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }
}
