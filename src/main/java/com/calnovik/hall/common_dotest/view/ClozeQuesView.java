/*
 * Renders a cloze question from a QuestionBean. initData stores the question and the analysis
 * flag, binds the audio and image adapters, and sets the stem and number. It then splits the
 * option list into two halves: the first half goes to a display list through
 * LineLinkOptionAdapter, and the second half goes to ClozeQuestionOptionAdapter along with the
 * type, right answer, user answer and flag. The analysis section is shown only in analysis mode.
 * setCallback passes the listener to the selection adapter, which exists only after initData, so
 * the call order is initData first, then setCallback.
 */
package com.calnovik.hall.common_dotest.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xrichtext.XRichText;

import com.calnovik.hall.common_dotest.R;
import com.calnovik.hall.common_dotest.adapter.ClozeQuestionOptionAdapter;
import com.calnovik.hall.common_dotest.adapter.LineLinkOptionAdapter;
import com.calnovik.hall.common_dotest.adapter.QuesImageAdapter;
import com.calnovik.hall.common_dotest.adapter.QuesMusicAdapter;
import com.calnovik.hall.common_dotest.bean.QuestionBean;
import com.calnovik.hall.common_dotest.bean.UserOptionBean;
import com.calnovik.hall.common_dotest.call.ClozeOptionCall;
import com.wb.baselib.view.MyGrideView;
import com.wb.baselib.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class ClozeQuesView extends QuesBaseBiew{
    private QuestionBean questionBankBean;
    private Context mContext;

    private XRichText mTitle,mRIghtAnswer,mAnalyse;
    private TextView mNumber,mRightTitle;
    private LinearLayout mMusicLayout,mImageLayout,mAnalyseLayout;
    private MyGrideView mImageGridView;
    private MyListView mOptionList;
    private ClozeQuestionOptionAdapter mSelectAdapter;
    private MyListView   mMusicGrid,mSelectList;
    private List<String> mMusicPaths,mImagePaths;

    private NestedScrollView mRootScroll;

    private boolean isAnalisys;
    private ClozeOptionCall mCallback;

    public ClozeQuesView(Context context) {
        this(context, null);
    }

    public ClozeQuesView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClozeQuesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs from the three-argument constructor, which both shorter constructors delegate to, so
     * every instance has its child views cached before initData can touch them.
     */
    private void initView(Context mContext) {
        this.mContext=mContext;
        inflate(mContext, R.layout.layout_cloze_ques,this);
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
        mOptionList=(MyListView)getViewById(R.id.option_list);
        mSelectList=(MyListView)getViewById(R.id.select_list);

        mOptionList.setDivider(null);
        mSelectList.setDivider(null);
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
        // getMusicPath and getImageFile must return non-null lists because size() is called on
        // them; an empty list still gets an adapter but its whole section is hidden.
        if(mMusicPaths.size()==0){mMusicLayout.setVisibility(View.GONE);}
        if(mImagePaths.size()==0){mImageLayout.setVisibility(View.GONE);}
        mTitle.text(questionBankBean.getQuestionStem());
        // Only positive numbers are written, for example 3 becomes "3."; zero or below leaves the
        // number view with whatever text the layout gave it.
        if (questionBankBean.getQuestionNumber() > 0) {
            mNumber.setText(questionBankBean.getQuestionNumber() + ".");
        }
        // These run after isAnalisys is assigned because fillSelect and fillAnalyse both read it.
        fillOption();
        fillSelect();
        fillAnalyse();
    }


    /**
     * Collects options from the front of the list until it holds half of them, then stops, giving
     * the upper part of the cloze.
     */
    private void fillOption(){
        List<UserOptionBean> mL=new ArrayList<>();
        for(UserOptionBean bean:questionBankBean.getOptionsList()){
            // Integer division sets the cut: with 7 options the limit is 3, so indices 0 to 2 are
            // kept; with 0 or 1 option the limit is 0 and the list stays empty.
            if(mL.size()>=questionBankBean.getOptionsList().size()/2){
                break;
            }else{
                mL.add(bean);
            }
        }
        LineLinkOptionAdapter adapter=new LineLinkOptionAdapter(mL,mContext);
        mOptionList.setAdapter(adapter);
    }

    private void fillSelect(){
        List<UserOptionBean> mL=new ArrayList<>();
        for(int i = 0; i < questionBankBean.getOptionsList().size(); i++) {
            // Uses the same cut as fillOption, so the two lists never overlap: with 7 options
            // indices 3 to 6 land here, and an odd count puts the extra option in this list.
            if(i>=questionBankBean.getOptionsList().size()/2){
                mL.add(questionBankBean.getOptionsList().get(i));
            }
        }
         // Kept in a field because setCallback later attaches the listener to this adapter; a new
         // adapter is built on every initData call.
         mSelectAdapter=new ClozeQuestionOptionAdapter(mL,mContext,questionBankBean.getQuesType(),isAnalisys,questionBankBean.getRightAnswer(),questionBankBean.getUserAnswer());
        mSelectList.setAdapter(mSelectAdapter);
    }

    private void fillAnalyse(){
        // In analysis mode the right-answer row and its title are hidden, and the analysis text
        // falls back to a fixed placeholder when it is null or empty.
        if(isAnalisys){
            mAnalyseLayout.setVisibility(View.VISIBLE);
            mRIghtAnswer.setVisibility(View.GONE);
            mRightTitle.setVisibility(View.GONE);
            if(questionBankBean.getAnalysis()!=null&&questionBankBean.getAnalysis().length()>0){
                mAnalyse.text(questionBankBean.getAnalysis());
            }else{
                mAnalyse.text("暂无解析");
            }
        }else{
            mAnalyseLayout.setVisibility(View.GONE);
        }
    }

    /**
     * mSelectAdapter is assigned only in fillSelect, so this has to be called after initData, and
     * called again after any later initData, which replaces the adapter.
     */
    public void setCallback(ClozeOptionCall callback){
        this.mCallback=callback;
        mSelectAdapter.setmCall(callback);
    }

}
