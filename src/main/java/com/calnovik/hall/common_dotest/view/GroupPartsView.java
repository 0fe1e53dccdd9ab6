/*
 * Renders one part of a test as a vertical stack of question views. initData passes the part's
 * audio and image path lists to their adapters and hides either section when its list is empty. It
 * then creates one child view per question, appends it to the content layout and remembers it in
 * mSubQues. setCallback stores the callback and pushes it to every remembered child, so it must
 * run after initData, because mSubQues is first created there. Children built by initData receive
 * whatever callback was stored at that moment.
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
import com.calnovik.hall.common_dotest.adapter.QuesImageAdapter;
import com.calnovik.hall.common_dotest.adapter.QuesMusicAdapter;
import com.calnovik.hall.common_dotest.adapter.SubQuestionAdapter;
import com.calnovik.hall.common_dotest.bean.QuestionBean;
import com.calnovik.hall.common_dotest.bean.QuestionPart;
import com.calnovik.hall.common_dotest.call.QuestionCallback;
import com.calnovik.hall.common_dotest.config.QuestionTypeConfig;
import com.wb.baselib.view.MyGrideView;

import java.util.ArrayList;
import java.util.List;

public class GroupPartsView extends QuesBaseBiew {

    private QuestionPart part;

    private LinearLayout mQuesContent;
    private boolean isAnalisys;

    private MyGrideView mImageGrid;
    private List<String> mImagePaths;

    private com.wb.baselib.view.MyListView mMusicGrid;
    private List<String> mMusicPaths;

    private LinearLayout mMusicLayout, mImageLayout;
    private Context mContext;

    private SubQuestionAdapter mAdapter;

    /**
     * Child question views in the order they were added to mQuesContent, kept so setCallback can
     * reach each of them; this stays null until initData runs.
     */
    private List<QuesBaseBiew> mSubQues;

    private TextView mNumber;

    private XRichText mTitle;

    private com.wb.baselib.view.MyListView mQuesList;
    private QuestionCallback mCallback;

    public GroupPartsView(Context context) {
        this(context,null);
    }

    public GroupPartsView(Context context,@Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public GroupPartsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        mContext = context;
        View.inflate(context, R.layout.layout_group_parts, this);
        mTitle = (XRichText) getViewById(R.id.ques_title);
        mNumber = (TextView) getViewById(R.id.ques_number);
        mMusicLayout = (LinearLayout) getViewById(R.id.music_layout);
        mImageLayout = (LinearLayout) getViewById(R.id.image_layout);
        mMusicGrid = (com.wb.baselib.view.MyListView) getViewById(R.id.music_grid);
        mImageGrid = (MyGrideView) getViewById(R.id.image_grid);
        mQuesContent = (LinearLayout) getViewById(R.id.ques_content);
    }

    public void initData(QuestionPart part,boolean isAnalisys) {
        this.part = part;
        this.isAnalisys = isAnalisys;

        mMusicPaths = this.part.getMusicPaths();
        mImagePaths = this.part.getImagePaths();

        QuesMusicAdapter musicAdapter = new QuesMusicAdapter(mMusicPaths,mContext);
        mMusicGrid.setAdapter(musicAdapter);

        QuesImageAdapter imageAdapter = new QuesImageAdapter(mImagePaths,mContext);
        mImageGrid.setAdapter(imageAdapter);
        // An empty list hides its whole section; neither list may be null, since size() is called
        // on it directly.
        if (mMusicPaths.size() == 0){
            mMusicLayout.setVisibility(GONE);
        }
        if (mImagePaths.size() == 0){
            mImageLayout.setVisibility(GONE);
        }

        // Sort is zero-based, so a part with sort 0 is labelled with the number 1.
        mNumber.setText("\u7b2c" + (part.getSort()+1) + "\u90e8\u5206.");
        mTitle.text(part.getPartsName());

        // Both header views are filled above and then hidden, so the part number and name are not
        // shown.
        mNumber.setVisibility(GONE);
        mTitle.setVisibility(GONE);

        mSubQues = new ArrayList<>();

        // Build a sub view for each question: types 1-4 are choices, 5 is fill-in-the-blank
        for (int i = 0 ; i < part.getQuestions().size() ; i ++){
            QuestionBean bean = part.getQuestions().get(i);
            QuesBaseBiew view = null;
            // Any type from RADIO_CHOICE to TEST_PDT inclusive shares the choice view; a type
            // matching neither branch leaves view null, and that question gets no view.
            if (bean.getQuesType() >= QuestionTypeConfig.RADIO_CHOICE && bean.getQuesType() <= QuestionTypeConfig.TEST_PDT){
                view = new GroupRadioChoiceView(mContext);
                GroupRadioChoiceView rdv = (GroupRadioChoiceView) view;
                rdv.initData(bean,isAnalisys);
                // mCallback holds whatever was stored before this call, possibly null; a later
                // setCallback reaches this child through mSubQues.
                rdv.setCallback(mCallback);
            }else if (bean.getQuesType() == QuestionTypeConfig.TEST_TKT){
                view = new FillBlankView(mContext);
                FillBlankView fv = (FillBlankView) view;
                fv.initData(bean,isAnalisys);
                fv.setCallback(mCallback);
            }
            if (view!= null){
                mQuesContent.addView(view);
                mSubQues.add(view);
            }
        }
    }

    @Override
    public void setCallback(QuestionCallback callback) {
        this.mCallback = callback;
        // Requires initData to have run, because mSubQues is only created there.
        for (QuesBaseBiew view : mSubQues){
            if (view != null){
                view.setCallback(callback);
            }
        }
    }

    public void reset(){
        // Only the child views are removed; mSubQues is not cleared, so it still holds the removed
        // views.
        if (mQuesContent.getChildCount() > 0){
            mQuesContent.removeAllViews();
        }
    }
}
