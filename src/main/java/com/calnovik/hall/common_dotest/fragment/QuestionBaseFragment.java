/*
 * Shows one question of any basic type. It picks a view class from the question type, fills that
 * view, and adds it to a scrolling container. Answers flow back through callbacks into the host's
 * ViewPageCall.CutCurrentViewPage. Cloze questions keep a per-blank answer list that is rebuilt
 * from the stored comma-separated answer and reported whole after each pick. Essay, translation
 * and writing questions report their text when the page is hidden.
 */
package com.calnovik.hall.common_dotest.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.widget.LinearLayout;

import com.calnovik.hall.common_dotest.R;
import com.wb.baselib.base.fragment.LazyFragment;
import com.calnovik.hall.common_dotest.bean.QuestionBean;
import com.calnovik.hall.common_dotest.call.ClozeOptionCall;
import com.calnovik.hall.common_dotest.call.QuestionCallback;
import com.calnovik.hall.common_dotest.call.ViewPageCall;
import com.calnovik.hall.common_dotest.config.QuestionTypeConfig;
import com.wb.baselib.utils.StrUtils;
import com.calnovik.hall.common_dotest.view.ClozeQuesView;
import com.calnovik.hall.common_dotest.view.EasyQuesView;
import com.calnovik.hall.common_dotest.view.FillBlankView;
import com.calnovik.hall.common_dotest.view.LinkLinkView;
import com.calnovik.hall.common_dotest.view.MutiSelectView;
import com.calnovik.hall.common_dotest.view.QuesBaseBiew;
import com.calnovik.hall.common_dotest.view.QuesGroupView;
import com.calnovik.hall.common_dotest.view.RadioChoiceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 试题基础类型（单选、多选、阅读、听力、完型填空、改错、句子写作、段落写作、书信写作）
 * <p>
 */

public class QuestionBaseFragment extends LazyFragment {

    private QuestionBean mQuestion;
    private ViewPageCall mPageCall;
    private QuesBaseBiew mView;
    private List<String> stringList;

    /**
     * The keys written here are the ones onCreateViewLazy reads back.
     */
    public static QuestionBaseFragment newInstance(QuestionBean q, boolean isAnalysis,int vWidff,int vHeigth) {
        Bundle args = new Bundle();
        args.putParcelable("questionBankBean", q);
        args.putBoolean("isAnalisys", isAnalysis);
        args.putInt("width",vWidff);
        args.putInt("height",vHeigth);
        QuestionBaseFragment fragment = new QuestionBaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.question_base_layout);
        NestedScrollView mScllView=(NestedScrollView) getViewById(R.id.scroll);
        LinearLayout mContent=(LinearLayout) getViewById(R.id.content);
        int viewHegth=getArguments().getInt("height",0);

        mQuestion = getArguments().getParcelable("questionBankBean");
        boolean isAnalisys=getArguments().getBoolean("isAnalisys",false);
        mView=null;
        // Three types share the radio view. Any type not listed falls to QuesGroupView, so mView
        // is always set before initData is called.
        switch (mQuestion.getQuesType()){
            case QuestionTypeConfig.RADIO_CHOICE:
            case QuestionTypeConfig.MULITSELECT_CHOICE:
            case QuestionTypeConfig.TEST_PDT:
            //单选题
                mView=new RadioChoiceView(getActivity());
                break;
            case QuestionTypeConfig.MULITSELECT_CHOICE_BDX:
            //多选题
                mView=new MutiSelectView(getActivity());
                break;
            case QuestionTypeConfig.TEST_TKT:
            //填空
                mView=new FillBlankView(getActivity());
                break;
            case QuestionTypeConfig.TEST_LXT:
                mView=new LinkLinkView(getActivity());
                break;
            case QuestionTypeConfig.MATERIAL_WXTK:
            //完型填空
                mView=new ClozeQuesView(getActivity());
                // There is one blank per half of the option list, filled from the saved answer or
                // "" where none was given. For example, 8 options with the saved answer "A,B" give
                // ["A","B","",""], and answers beyond the blank count are dropped.
                stringList = new ArrayList<>();
                mQuestion.configOptions();
                String[] strings=mQuestion.getUserAnswer().split(",");
                for (int i = 0; i <mQuestion.getOptionsList().size()/2 ; i++) {
                    if (i < strings.length) {
                        stringList.add(strings[i]);
                    } else {
                        stringList.add("");
                    }
                }
                break;
            case QuestionTypeConfig.TRANSLATION:
            case QuestionTypeConfig.ESSAY_QUESTION:
            case QuestionTypeConfig.TEST_WRITING:
                mView=new EasyQuesView(getActivity());
                break;
            default:
                mView=new QuesGroupView(getActivity());
            break;

        }
        // The question must be loaded into the view before the callbacks are attached.
        mView.initData(mQuestion,isAnalisys);
        mView.setCallback(mQuesCallBack);
        // A cloze view gets a second callback for per-option picks, in addition to the general
        // answer callback.
        if (mQuestion.getQuesType() == QuestionTypeConfig.MATERIAL_WXTK) {
            ((ClozeQuesView) mView).setCallback(mCLozeOpCallback);
        }
        mContent.addView(mView);
        // This resets the scroll so a newly built page opens at the top.
        mScllView.scrollTo(0,0);

    }


    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mPageCall = (ViewPageCall) context;
    }

    /**
     * 配置单题点击返回接口
     */
    private QuestionCallback mQuesCallBack =new QuestionCallback() {
        @Override
        public void onQuestionAnswer(String quesId, String userAnswer, Integer quesType) {
            // The question id is parsed as an integer, so a non-numeric id throws
            // NumberFormatException.
            mPageCall.CutCurrentViewPage(Integer.valueOf(quesId),userAnswer,true);
        }
    };


    /**
     * 点击完型填空试题选项回调
     */
    private ClozeOptionCall mCLozeOpCallback = new ClozeOptionCall() {
        @Override
        public void getUserSelectClozeOption(int position, String userAnswer, int questionType) {

            // position must be below the slot count built in onCreateViewLazy, or set() throws.
            // The whole list is reported again after every pick.
            stringList.set(position, userAnswer);
            String answers = StrUtils.getInstance().ListToString(stringList);
            // The joined answers for all blanks are reported under the parent question's ID, not
            // under the ID of any single blank.
            mPageCall.CutCurrentViewPage(mQuestion.getID(),answers,true);
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mQuestion is null until the view is built, and visibility hints can arrive before that.
        if (mQuestion==null)return;
        if(!isVisibleToUser){
            // For these three free-text types, the view's current answer is read and reported when
            // the user leaves the page.
            if (mQuestion.getQuesType()== QuestionTypeConfig.ESSAY_QUESTION||mQuestion.getQuesType()==QuestionTypeConfig.TRANSLATION||mQuestion.getQuesType()==QuestionTypeConfig.TEST_WRITING){
                if (mPageCall==null) return;
                String ques=mView.getAnswer();
                mPageCall.CutCurrentViewPage(mQuestion.getID(),ques,true);
            }

        }
    }
}
