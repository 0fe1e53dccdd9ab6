/*
 * Renders a fill-in-the-blank question. initData binds the audio and image lists, the stem and the
 * number. It then gives the whole QuestionBean and the analysis flag to FillBlankAdapter, which
 * supplies the blank rows of mBlankList. In analysis mode the right-answer row is hidden and the
 * analysis text, or a fixed placeholder, is shown; otherwise the analysis section is hidden.
 * setCallback forwards the listener to that adapter, so it only works once initData has created
 * it.
 */
package com.calnovik.hall.common_dotest.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.droidlover.xrichtext.XRichText;

import com.calnovik.hall.common_dotest.R;
import com.calnovik.hall.common_dotest.adapter.FillBlankAdapter;
import com.calnovik.hall.common_dotest.adapter.QuesImageAdapter;
import com.calnovik.hall.common_dotest.adapter.QuesMusicAdapter;
import com.calnovik.hall.common_dotest.bean.QuestionBean;
import com.calnovik.hall.common_dotest.call.QuestionCallback;
import com.wb.baselib.view.MyGrideView;
import com.wb.baselib.view.MyListView;

import java.util.List;

public class FillBlankView extends QuesBaseBiew {

    private QuestionBean questionBankBean;
    private Context mContext;

    private XRichText mTitle,mRIghtAnswer,mAnalyse;

    private LinearLayout mMusicLayout,mImageLayout,mAnalyseLayout;
    private TextView mNumber,mRightTitle;
    private MyGrideView mImageGridView;
    private ScrollView mRootScroll;
    private MyListView   mMusicGrid,mBlankList;
    private List<String> mMusicPaths,mImagePaths;

    private boolean isAnalisys;
    private QuestionCallback mCallback;

    private FillBlankAdapter mAdapter;

    public FillBlankView(Context context) {
        this(context, null);
    }

    public FillBlankView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FillBlankView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called from the three-argument constructor, so views are cached before any initData call;
     * the blank list's divider is removed here once.
     */
    private void initView(Context mContext) {
        this.mContext=mContext;
        inflate(mContext, R.layout.layout_fllblank_ques,this);
        mNumber=(TextView)getViewById(R.id.ques_number);
        mTitle=(XRichText)getViewById(R.id.ques_title);
        mMusicLayout=(LinearLayout)getViewById(R.id.music_layout);
        mMusicGrid=(MyListView)getViewById(R.id.music_grid);
        mImageLayout=(LinearLayout)getViewById(R.id.image_layout);
        mImageGridView=(MyGrideView) getViewById(R.id.image_grid);
        mAnalyseLayout=(LinearLayout)getViewById(R.id.analyse_layout);
        mRIghtAnswer=(XRichText)getViewById(R.id.user_right_tv);
        mRightTitle=(TextView)getViewById(R.id.user_right_title);
        mAnalyse=(XRichText)getViewById(R.id.jx_tv);
        mBlankList=(MyListView)getViewById(R.id.blank_list);
        mBlankList.setDivider(null);
    }

    //加载主数据
    @Override
    public void initData(QuestionBean quesBean, boolean isAnalysis){
        this.questionBankBean=quesBean;
        this.isAnalisys=isAnalysis;
        mMusicPaths=questionBankBean.getMusicPath();
        mImagePaths=questionBankBean.getImageFile();
        QuesMusicAdapter musicAdapter=new QuesMusicAdapter(mMusicPaths,mContext);
        QuesImageAdapter imageAdapter=new QuesImageAdapter(mImagePaths,mContext);
        mImageGridView.setAdapter(imageAdapter);
        mMusicGrid.setAdapter(musicAdapter);
        // getMusicPath and getImageFile must return non-null lists; an empty one hides its
        // section.
        if(mMusicPaths.size()==0){mMusicLayout.setVisibility(View.GONE);}
        if(mImagePaths.size()==0){mImageLayout.setVisibility(View.GONE);}
        mTitle.text(questionBankBean.getQuestionStem());
        // Written only for positive numbers, for example 2 becomes "2."; otherwise the layout text
        // stays.
        if (questionBankBean.getQuestionNumber() > 0) {
            mNumber.setText(questionBankBean.getQuestionNumber() + ".");
        }
        // A new adapter is built on each initData call, so a listener given to an earlier adapter
        // does not carry over and setCallback must be repeated.
        mAdapter=new FillBlankAdapter(questionBankBean,mContext,isAnalisys);
        mBlankList.setAdapter(mAdapter);
        if(isAnalisys){
            mAnalyseLayout.setVisibility(View.VISIBLE);
            // The right answer and its title are hidden in analysis mode.
            mRIghtAnswer.setVisibility(View.GONE);
            mRightTitle.setVisibility(View.GONE);
            // A null or empty analysis falls back to a fixed placeholder text.
            if(questionBankBean.getAnalysis()!=null&&questionBankBean.getAnalysis().length()>0){
                mAnalyse.text(questionBankBean.getAnalysis());
            }else{
                mAnalyse.text("暂无解析");
            }
        }else{
            mAnalyseLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCallback(QuestionCallback callback){
        this.mCallback=callback;
        mAdapter.setmCall(callback);
    }
}
