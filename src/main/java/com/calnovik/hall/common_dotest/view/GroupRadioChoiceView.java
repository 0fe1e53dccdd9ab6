/*
 * Shows one choice-type question inside a group: its stem, optional number, audio and image lists,
 * and an option list driven by CommonQuestionOptionAdapter. initData prepares the bean, builds the
 * adapters and, in analysis mode, reveals a block with the right answer, the user's answer and the
 * explanation. Option taps reach the adapter's OptionCall, which forwards the question ID, the
 * chosen code and the question type to the QuestionCallback stored by setCallback. The callback
 * field is read at tap time, so setCallback may be called before or after initData.
 */
package com.calnovik.hall.common_dotest.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xrichtext.XRichText;

import com.calnovik.hall.common_dotest.R;
import com.calnovik.hall.common_dotest.adapter.CommonQuestionOptionAdapter;
import com.calnovik.hall.common_dotest.adapter.QuesImageAdapter;
import com.calnovik.hall.common_dotest.adapter.QuesMusicAdapter;
import com.calnovik.hall.common_dotest.bean.QuestionBean;
import com.calnovik.hall.common_dotest.call.OptionCall;
import com.calnovik.hall.common_dotest.call.QuestionCallback;
import com.wb.baselib.view.MyGrideView;

import java.util.List;

public class GroupRadioChoiceView extends QuesBaseBiew {
    private QuestionBean questionBankBean;

    private TextView mNumber;
    private XRichText mTitle;
    private com.wb.baselib.view.MyListView mListView;

    private CommonQuestionOptionAdapter mAdapter;
    private TextView mAnswerTv, mRightTv;
    private boolean isAnalisys;
    private XRichText mAnalyse;
    private LinearLayout mAnalyseLayout, mImageLayout;
    private LinearLayout mMusicLayout;
    private com.wb.baselib.view.MyListView mMusicGrid;
    private MyGrideView mImageGridView;

    private List<String> mMusicPaths;
    private List<String> mImagePaths;
    private Context mContext;

    private QuestionCallback mCallback;

    public GroupRadioChoiceView(Context context) {
        this(context,null);
    }

    public GroupRadioChoiceView(Context context,@Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public GroupRadioChoiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Starts outside analysis mode with the analysis block hidden; initData reveals it only
        // when asked to.
        isAnalisys = false;
        mContext = context;
        View.inflate(context, R.layout.layout_radio_choice_ques, this);
        mNumber = (TextView) getViewById(R.id.ques_number);
        mTitle = (XRichText) getViewById(R.id.ques_title);
        mMusicLayout = (LinearLayout) getViewById(R.id.music_layout);
        mMusicGrid = (com.wb.baselib.view.MyListView) getViewById(R.id.music_grid);
        mImageLayout = (LinearLayout) getViewById(R.id.image_layout);
        mImageGridView = (MyGrideView) getViewById(R.id.image_grid);
        mListView = (com.wb.baselib.view.MyListView) getViewById(R.id.option_list);
        mAnalyseLayout = (LinearLayout) getViewById(R.id.analyse_layout);
        mRightTv = (TextView) getViewById(R.id.user_right_tv);
        mAnswerTv = (TextView) getViewById(R.id.user_answer_tv);
        mAnalyse = (XRichText) getViewById(R.id.jx_tv);
        mAnalyseLayout.setVisibility(GONE);
    }


    @Override
    public void initData(QuestionBean bean, boolean isAnaylsis) {
        this.questionBankBean = bean;
        // configOptions is called before any option data is read, so the adapter below sees the
        // bean after that step.
        this.questionBankBean.configOptions();
        this.isAnalisys = isAnaylsis;
        mMusicPaths = this.questionBankBean.getMusicPath();
        mImagePaths = this.questionBankBean.getImageFile();

        QuesMusicAdapter musicAdapter = new QuesMusicAdapter(mMusicPaths,mContext);
        QuesImageAdapter imageAdapter = new QuesImageAdapter(mImagePaths,mContext);
        mMusicGrid.setAdapter(musicAdapter);
        mImageGridView.setAdapter(imageAdapter);
        // An empty list hides its section; neither list may be null, since size() is called on it
        // directly.
        if (mMusicPaths.size() == 0){
            mMusicLayout.setVisibility(GONE);
        }
        if (mImagePaths.size() == 0){
            mImageLayout.setVisibility(GONE);
        }


        mTitle.text(questionBankBean.getQuestionStem());

        // A number of zero or less leaves the number view untouched.
        if (questionBankBean.getQuestionNumber()>0)
            mNumber.setText(questionBankBean.getQuestionNumber()+".");
        // Besides the options, the adapter receives the question type, the analysis flag, and both
        // the right answer and the user's answer.
        mAdapter = new CommonQuestionOptionAdapter(this.questionBankBean.getOptionsList(),mContext,this.questionBankBean.getQuesType(),this.isAnalisys,this.questionBankBean.getRightAnswer(),this.questionBankBean.getUserAnswer());
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);
        mAdapter.setmCall(new OptionCall() {
            @Override
            public void getUserSelectOption(String code, int type) {
                // A selection made before any callback is set is dropped; the adapter's type
                // argument is ignored and the bean's own type is reported instead.
                if (mCallback == null)
                    return;
                mCallback.onQuestionAnswer(questionBankBean.getID().toString(),code,questionBankBean.getQuesType());
            }
        });

        if (isAnalisys) {
            mAnalyseLayout.setVisibility(VISIBLE);
            mRightTv.setText(questionBankBean.getRightAnswer());
            // A null or empty user answer counts as unanswered, so a fixed label is shown in red
            // in place of the answer.
            if (questionBankBean.getUserAnswer() == null || questionBankBean.getUserAnswer().length() == 0){
                mAnswerTv.setText("\u672a\u4f5c\u7b54");
                mAnswerTv.setTextColor(mContext.getResources().getColor(R.color.red));
            }else {
                mAnswerTv.setText(questionBankBean.getUserAnswer());
            }
            // Without an analysis text the explanation view keeps whatever it already shows.
            if (this.questionBankBean.getAnalysis() != null && isAnalisys)
                mAnalyse.text(questionBankBean.getAnalysis());
        } else {
            mAnalyseLayout.setVisibility(GONE);
        }
    }

    @Override
    public void setCallback(QuestionCallback callback) {
        this.mCallback = callback;
    }
}
