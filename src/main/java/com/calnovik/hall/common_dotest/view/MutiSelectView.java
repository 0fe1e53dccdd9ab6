/*
 * Shows one multiple-choice question. initView inflates the layout and caches its child views
 * once, and initData then binds a QuestionBean to them. The music and image lists feed their own
 * adapters, and each section is hidden when its list is empty. The options go to a
 * CommonQuestionOptionAdapter, built with the question type, the analysis flag, the right answer
 * and the user answer. Each option pick comes back through an OptionCall and is forwarded, with
 * the question ID and type, to the QuestionCallback given to setCallback.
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

public class MutiSelectView extends QuesBaseBiew {

    private Context mContext;
    private QuestionBean questionBankBean;
    private TextView mNumber;
    private XRichText mTitle;
    private CommonQuestionOptionAdapter mAdapter;
    private MyGrideView mImageGridView;
    private List<String> mImagePaths;
    private List<String> mMusicPaths;
    private com.wb.baselib.view.MyListView mListView;
    private LinearLayout mAnalyseLayout;
    /**
     * Analysis-mode flag copied in initData; it is passed to the option adapter and decides
     * whether the analysis section is shown.
     */
    private boolean isAnalisys;
    /**
     * May stay null; option picks are then dropped rather than forwarded.
     */
    private QuestionCallback mCallback;
    private LinearLayout mMusicLayout;
    private LinearLayout mImageLayout;
    private com.wb.baselib.view.MyListView mMusicGrid;

    public MutiSelectView(Context context) {
        this(context, null);
    }

    public MutiSelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MutiSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The other two constructors chain into this one, so initView runs whichever constructor
        // inflates the view.
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // Passing this as the root attaches the layout's children to this LinearLayout, which is
        // what lets the getViewById lookups below find them.
        inflate(context, R.layout.layout_radio_choice_ques, this);
        mNumber = getViewById(R.id.ques_number);
        mTitle = getViewById(R.id.ques_title);
        mMusicLayout = getViewById(R.id.music_layout);
        mMusicGrid = getViewById(R.id.music_grid);
        mImageLayout = getViewById(R.id.image_layout);
        mImageGridView = getViewById(R.id.image_grid);
        mListView = getViewById(R.id.option_list);
        mAnalyseLayout = getViewById(R.id.analyse_layout);
        // Hidden until initData knows whether analysis mode is on.
        mAnalyseLayout.setVisibility(View.GONE);

    }

    @Override
    public void setCallback(QuestionCallback call) {
        mCallback = call;
    }

    @Override
    public void initData(QuestionBean item, boolean isAnalisys) {
        questionBankBean = item;
        // Called before getOptionsList is read for the option adapter below.
        questionBankBean.configOptions();
        this.isAnalisys = isAnalisys;
        mMusicPaths = questionBankBean.getMusicPath();
        mImagePaths = questionBankBean.getImageFile();
        QuesMusicAdapter mMusicAdapter = new QuesMusicAdapter(mMusicPaths, mContext);
        QuesImageAdapter mImageAdapter = new QuesImageAdapter(mImagePaths, mContext);
        mMusicGrid.setAdapter(mMusicAdapter);
        mImageGridView.setAdapter(mImageAdapter);
        // An empty list hides its whole section; a non-empty list leaves the section's visibility
        // as it is.
        if (mMusicPaths.size() == 0) {
            mMusicLayout.setVisibility(GONE);
        }
        if (mImagePaths.size() == 0) {
            mImageLayout.setVisibility(GONE);
        }

        mTitle.text(questionBankBean.getQuestionStem());
        // A number of 0 or below leaves mNumber with the layout's own text; for example, number 3
        // is shown as "3.".
        if (questionBankBean.getQuestionNumber() > 0) {
            mNumber.setText(questionBankBean.getQuestionNumber() + ".");
        }
        mAdapter = new CommonQuestionOptionAdapter(questionBankBean.getOptionsList(), mContext, questionBankBean.getQuesType(), this.isAnalisys, questionBankBean.getRightAnswer(), questionBankBean.getUserAnswer());
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);
        // The listener reads mCallback when a pick happens, not when it is registered, so
        // setCallback may be called before or after initData. It reports the question's own ID and
        // type rather than the quesType argument it receives.
        mAdapter.setmCall(new OptionCall() {
            @Override
            public void getUserSelectOption(String userAnswer, int quesType) {
                if (mCallback == null) {
                    return;
                }
                mCallback.onQuestionAnswer(questionBankBean.getID().toString(), userAnswer, questionBankBean.getQuesType());
            }
        });
        // Both branches set visibility explicitly, so binding again in the other mode switches the
        // section correctly.
        if (this.isAnalisys) {
            mAnalyseLayout.setVisibility(View.VISIBLE);
        } else {
            mAnalyseLayout.setVisibility(View.GONE);

        }


    }
}
