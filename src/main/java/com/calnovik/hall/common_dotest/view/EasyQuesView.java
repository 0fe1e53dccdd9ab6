/*
 * Renders a free-text question whose answer is typed into an EditText. The constructor caches the
 * views and attaches a text watcher. Once a callback is set, that watcher reports the current text
 * on every edit, together with the question's ID and type. initData binds media, stem and number,
 * restores any saved answer, and in analysis mode locks the field and fills the analysis and
 * right-answer texts. getAnswer reads the field directly, so it reflects the latest edits whether
 * or not they were reported.
 */
package com.calnovik.hall.common_dotest.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.droidlover.xrichtext.XRichText;

import com.calnovik.hall.common_dotest.R;
import com.calnovik.hall.common_dotest.adapter.QuesImageAdapter;
import com.calnovik.hall.common_dotest.adapter.QuesMusicAdapter;
import com.calnovik.hall.common_dotest.bean.QuestionBean;
import com.calnovik.hall.common_dotest.call.QuestionCallback;
import com.wb.baselib.view.MyGrideView;
import com.wb.baselib.view.MyListView;

import java.util.List;

//简单题
public class EasyQuesView extends QuesBaseBiew{
    private QuestionBean questionBankBean;
    private Context mContext;

    private XRichText mTitle,mRIghtAnswer,mAnalyse;
    private TextView mNumber;
    private EditText mEditText;
    private LinearLayout mMusicLayout,mImageLayout,mAnalyseLayout;
    private MyGrideView mImageGridView;
    private ScrollView mRootScroll;
    private MyListView   mMusicGrid;
    private List<String> mMusicPaths,mImagePaths;

    private boolean isAnalisys;//是否解析模式
    private QuestionCallback mCallback;


    public EasyQuesView(Context context) {
        this(context, null);
    }

    public EasyQuesView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyQuesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called once from the three-argument constructor, so the watcher is attached a single time
     * per view, however often initData runs.
     */
    private void initView(Context mContext) {
        this.mContext=mContext;
        inflate(mContext, R.layout.layout__easy_ques,this);
        mNumber=(TextView)getViewById(R.id.ques_number);
        mTitle=(XRichText)getViewById(R.id.ques_title);
        mMusicLayout=(LinearLayout)getViewById(R.id.music_layout);
        mMusicGrid=(MyListView)getViewById(R.id.music_grid);
        mImageLayout=(LinearLayout)getViewById(R.id.image_layout);
        mImageGridView=(MyGrideView) getViewById(R.id.image_grid);
        mEditText=(EditText)getViewById(R.id.edit_text);
        mAnalyseLayout=(LinearLayout)getViewById(R.id.analyse_layout);
        mRIghtAnswer=(XRichText)getViewById(R.id.user_right_tv);
        mAnalyse=(XRichText)getViewById(R.id.jx_tv);

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reports on each change, keystroke by keystroke, and reads questionBankBean, so a
                // callback set before initData would meet a null question on the first edit.
                if(EasyQuesView.this.mCallback!=null){
                    String answer=mEditText.getText().toString();
                    // The ID object is turned into a string for the callback; the full field text
                    // is sent rather than the changed range.
                    EasyQuesView.this.mCallback.onQuestionAnswer(EasyQuesView.this.questionBankBean.getID().toString(),answer,EasyQuesView.this.questionBankBean.getQuesType());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    //加载主数据
    @Override
    public void initData(QuestionBean quesBean, boolean isAnalysis){
        this.isAnalisys=isAnalysis;
        this.questionBankBean=quesBean;
        mMusicPaths=questionBankBean.getMusicPath();
        mImagePaths=questionBankBean.getImageFile();
        QuesMusicAdapter musicAdapter=new QuesMusicAdapter(mMusicPaths,mContext);
        QuesImageAdapter imageAdapter=new QuesImageAdapter(mImagePaths,mContext);
        mImageGridView.setAdapter(imageAdapter);
        mMusicGrid.setAdapter(musicAdapter);
        // The path lists must be non-null; an empty list hides its section after the adapter is
        // set.
        if(mMusicPaths.size()==0){
            mMusicLayout.setVisibility(View.GONE);
        }
        if(mImagePaths.size()==0){
            mImageLayout.setVisibility(View.GONE);
        }
        mTitle.text(questionBankBean.getQuestionStem());
        // A positive number is shown with a trailing dot, for example 5 becomes "5."; other values
        // leave the view unchanged.
        if (questionBankBean.getQuestionNumber() > 0) {
            mNumber.setText(questionBankBean.getQuestionNumber() + ".");
        }
        //初始化输入框内容
        if(questionBankBean.getUserAnswer()!=null&&questionBankBean.getUserAnswer().length()>0){
            mEditText.setText(questionBankBean.getUserAnswer());
        }
        // Drops focus after filling, so the field does not start out focused.
        mEditText.clearFocus();
        //解析模式
        if(isAnalisys){
            // In analysis mode the field is disabled, so no further edits reach the watcher.
            mEditText.setEnabled(false);
            mAnalyseLayout.setVisibility(View.VISIBLE);
            // Precedence is teacher answer (shown with a label prefix), then the stored analysis,
            // then a fixed fallback text when both are null or empty.
            if(questionBankBean.getTeacherAnswer()!=null&&questionBankBean.getTeacherAnswer().length()!=0){
                mAnalyse.text("老师解析:"+questionBankBean.getTeacherAnswer());
            }else if(questionBankBean.getAnalysis()!=null&&questionBankBean.getAnalysis().length()!=0){
                mAnalyse.text(questionBankBean.getAnalysis());
            }else{
                mAnalyse.text("老师未提供解析");
            }
            // A null right answer is replaced by a fixed fallback text; an empty string is shown
            // as it is.
            mRIghtAnswer.text(questionBankBean.getRightAnswer()==null?"答案请参考老师意见":questionBankBean.getRightAnswer());
        }else{
            mAnalyseLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void setCallback(QuestionCallback callback){
        this.mCallback=callback;
    }

    @Override
    public String getAnswer(){
        return mEditText.getText().toString();
    }
}
