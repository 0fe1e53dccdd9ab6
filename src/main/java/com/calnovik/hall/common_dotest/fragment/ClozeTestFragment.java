/*
 * Shows one cloze question through ClozeQuesView and keeps the user's choices as a list of slot
 * answers. onCreateViewLazy splits the saved comma-separated answer into slots, pads it to the
 * slot count, and then hands the question to the view. Each choice the view reports replaces one
 * slot, and the whole list is sent to the host through ViewPageCall.
 */
package com.calnovik.hall.common_dotest.fragment;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.calnovik.hall.common_dotest.adapter.ClozeTestAdapter;
import com.wb.baselib.base.fragment.LazyFragment;
import com.calnovik.hall.common_dotest.bean.QuestionBean;
import com.calnovik.hall.common_dotest.call.ClozeOptionCall;
import com.calnovik.hall.common_dotest.call.ViewPageCall;
import com.wb.baselib.utils.StrUtils;
import com.calnovik.hall.common_dotest.view.ClozeQuesView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:完型填空
 */
public class ClozeTestFragment extends LazyFragment {

    private QuestionBean questionBankBean;
    private ClozeTestAdapter mAdapter;
    private List<String> stringList;
    private ListView mListView;
    private boolean isAnalisys;
    private ClozeQuesView mView;
    private ViewPageCall mCall;

    public static ClozeTestFragment newInstance(QuestionBean questionBankBean, boolean isAnalisys) {
        ClozeTestFragment fragment = new ClozeTestFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("questionBankBean", questionBankBean);
        bundle.putBoolean("isAnalisys", isAnalisys);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        mView = new ClozeQuesView(getActivity());
        setContentView(mView);
        questionBankBean = getArguments().getParcelable("questionBankBean");
        // Defaults to false when the flag is missing from the arguments.
        isAnalisys = getArguments().getBoolean("isAnalisys", false);
        stringList = new ArrayList<>();

        /* 先将所有的数据获得 ，为了避免漏掉没有做的题目 */
        questionBankBean.configOptions();
        /* 由于接口定义的用户选择的就是一个字母不是数据库中的序号 */
        String[] userAnswer = questionBankBean.getUserAnswer().split(",");
        // There is one answer slot for every two entries of the options list, so 10 entries give 5
        // slots. Missing answers are padded with "" so every slot exists before set(position, ...)
        // is called.
        for (int i = 0; i < questionBankBean.getOptionsList().size() / 2; i++) {
            // Example: 8 option entries give 4 slots, and a saved answer of A,C fills them as A,
            // C, empty, empty. An empty saved answer splits to one empty string, so every slot
            // starts empty.
            if (i < userAnswer.length) {
                stringList.add(userAnswer[i]);
            } else {
                stringList.add("");//防止没做的选不到选项
            }
        }
        // initData runs after configOptions on the same bean. setListener runs after initData, so
        // the callback is attached only once the view is filled.
        mView.initData(questionBankBean, isAnalisys);
        setListener();
    }

    protected void setListener() {
        super.setListener();
        mView.setCallback(new ClozeOptionCall() {
            @Override
            public void getUserSelectClozeOption(int position, String userAnswer, int questionType) {
                // position is used as the slot index and must be below the slot count. The whole
                // list is then joined and sent with isDelete set to true.
                stringList.set(position, userAnswer);
                mCall.CutCurrentViewPage(questionBankBean.getID(), StrUtils.getInstance().ListToString(stringList), true);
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
        if (!isVisibleToUser && mListView != null) {
            /* 当界面第一次加载这个方法会被调用 */
            String str = StrUtils.getInstance().ListToString(stringList);
        }
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }
}
