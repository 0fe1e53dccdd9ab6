/*
 * Shows a question whose options are laid out as two columns: its stem, optional number and media,
 * a left and a right option column, and a selection list backed by LineLinkSelectAdapter. initData
 * fills the media and then calls fillPre, fillBack, fillSelect and fillAnalyse in that order. The
 * two columns only display options, while the selection adapter receives the bean, the left
 * column's size, the analysis flag and both answers. setCallback hands the callback straight to
 * that adapter, so initData must run first, since mSelectAdapter is only created in fillSelect.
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
import com.calnovik.hall.common_dotest.adapter.LineLinkOptionAdapter;
import com.calnovik.hall.common_dotest.adapter.LineLinkSelectAdapter;
import com.calnovik.hall.common_dotest.adapter.QuesImageAdapter;
import com.calnovik.hall.common_dotest.adapter.QuesMusicAdapter;
import com.calnovik.hall.common_dotest.bean.QuestionBean;
import com.calnovik.hall.common_dotest.bean.UserOptionBean;
import com.calnovik.hall.common_dotest.call.QuestionCallback;
import com.wb.baselib.view.MyGrideView;

import java.util.ArrayList;
import java.util.List;

public class LinkLinkView extends QuesBaseBiew {

    private XRichText mTitle, mRIghtAnswer, mAnalyse;
    private TextView mNumber, mRightTitle;

    private LinearLayout mMusicLayout, mImageLayout;

    private QuestionBean questionBankBean;

    /**
     * Left option column, right option column, and the list driven by LineLinkSelectAdapter.
     */
    private com.wb.baselib.view.MyListView mPreList, mBackList, mSelectList;

    private LinearLayout mAnalyseLayout;

    private boolean isAnalisys;

    private ScrollView mRootScroll;

    private List<String> mMusicPaths;
    private com.wb.baselib.view.MyListView mMusicGrid;

    private List<String> mImagePaths;
    private MyGrideView mImageGridView;

    private Context mContext;

    /**
     * Created in fillSelect; setCallback dereferences it, so it stays null until initData has run.
     */
    private LineLinkSelectAdapter mSelectAdapter;

    /**
     * Stored only to be passed on to mSelectAdapter; this view never calls it itself.
     */
    private QuestionCallback mCallback;

    public LinkLinkView(Context context) {
        this(context,null);
    }

    public LinkLinkView(Context context,@Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LinkLinkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        View.inflate(context, R.layout.layout_linelink_ques, this);
        mNumber = (TextView) getViewById(R.id.ques_number);
        mTitle = (XRichText) getViewById(R.id.ques_title);
        mMusicLayout = (LinearLayout) getViewById(R.id.music_layout);
        mMusicGrid = (com.wb.baselib.view.MyListView) getViewById(R.id.music_grid);
        mImageLayout = (LinearLayout) getViewById(R.id.image_layout);
        mImageGridView = (MyGrideView) getViewById(R.id.image_grid);
        mAnalyseLayout = (LinearLayout) getViewById(R.id.analyse_layout);
        mRIghtAnswer = (XRichText) getViewById(R.id.user_right_tv);
        mRightTitle = (TextView) getViewById(R.id.user_right_title);
        mAnalyse = (XRichText) getViewById(R.id.jx_tv);

        mPreList = (com.wb.baselib.view.MyListView) getViewById(R.id.pre_list);
        mBackList = (com.wb.baselib.view.MyListView) getViewById(R.id.back_list);
        mSelectList = (com.wb.baselib.view.MyListView) getViewById(R.id.select_list);
        mPreList.setDivider(null);
        mBackList.setDivider(null);
        mSelectList.setDivider(null);
    }

    @Override
    public void initData(QuestionBean questionBankBean, boolean isAnalysis) {
        this.questionBankBean = questionBankBean;
        isAnalisys = isAnalysis;

        mMusicPaths = this.questionBankBean.getMusicPath();
        mImagePaths = this.questionBankBean.getImageFile();

        QuesMusicAdapter musicAdapter = new QuesMusicAdapter(mMusicPaths,mContext);
        QuesImageAdapter imageAdapter = new QuesImageAdapter(mImagePaths,mContext);
        mImageGridView.setAdapter(imageAdapter);

        mMusicGrid.setAdapter(musicAdapter);
        // An empty list hides its section; neither list may be null, since size() is called on it
        // directly.
        if (mMusicPaths.size() == 0){
            mMusicLayout.setVisibility(GONE);
        }
        if (mImagePaths.size() == 0){
            mImageLayout.setVisibility(GONE);
        }

        mTitle.text(this.questionBankBean.getQuestionStem());
        if (questionBankBean.getQuestionNumber()>0)
        mNumber.setText(this.questionBankBean.getQuestionNumber()+".");

        fillPre();
        fillBack();
        fillSelect();
        fillAnalyse();
    }

    // The first half of the options form the left column
    private void fillPre(){
        List<UserOptionBean> pres = new ArrayList<>();
        for (UserOptionBean bean : questionBankBean.getOptionsList()){
            // The left column holds size/2 options, rounded down. With 5 options it takes indices
            // 0 and 1; with 0 or 1 options it stays empty.
            if (pres.size() >= (questionBankBean.getOptionsList().size() / 2)){
                break;
            }
            pres.add(bean);
        }
        LineLinkOptionAdapter preAdapter = new LineLinkOptionAdapter(pres,mContext);
        mPreList.setAdapter(preAdapter);
    }

    // The second half of the options form the right column
    private void fillBack(){
        List<UserOptionBean> backs = new ArrayList<>();
        for (int i=0;i<questionBankBean.getOptionsList().size();i++){
            // Takes every index from size/2 upward, so the right column gets the extra option when
            // the count is odd. With 5 options it holds indices 2, 3 and 4.
            if (i >= (questionBankBean.getOptionsList().size()/2)){
                backs.add(questionBankBean.getOptionsList().get(i));
            }
        }
        LineLinkOptionAdapter backAdapter = new LineLinkOptionAdapter(backs,mContext);
        mBackList.setAdapter(backAdapter);
    }

    private void fillSelect(){
        // The second argument is the left column's size, the same size/2 split that fillPre and
        // fillBack use.
        mSelectAdapter = new LineLinkSelectAdapter(questionBankBean,questionBankBean.getOptionsList().size() / 2,mContext,isAnalisys,questionBankBean.getRightAnswer(),questionBankBean.getUserAnswer());
        mSelectList.setAdapter(mSelectAdapter);
    }

    private void fillAnalyse(){
        if (isAnalisys) {
            mAnalyseLayout.setVisibility(VISIBLE);
            // In analysis mode the right-answer title is hidden while the rest of the analysis
            // block is shown.
            mRightTitle.setVisibility(GONE);
            // A null or empty analysis is replaced by a fixed placeholder text, so the explanation
            // view is always set in analysis mode.
            if (questionBankBean.getAnalysis() != null && questionBankBean.getAnalysis().length() > 0){
                mAnalyse.text(questionBankBean.getAnalysis());
            }else {
                mAnalyse.text("\u6682\u65e0\u89e3\u6790");
            }
        } else {
            mAnalyseLayout.setVisibility(GONE);
        }
    }

    @Override
    public void setCallback(QuestionCallback callback) {
        this.mCallback = callback;
        // Throws a NullPointerException if called before initData, because mSelectAdapter does not
        // exist yet.
        mSelectAdapter.setMCall(this.mCallback);
    }
}
