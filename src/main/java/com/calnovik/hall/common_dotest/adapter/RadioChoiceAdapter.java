/*
 * Turns one QuestionBean into list rows: the question stem, an audio file player, the option list
 * and an answer block. The constructor prepares the bean, and each entry of getQuesFill() picks
 * which builder in getView makes the row at that position. The file row shares one MediaUtil kept
 * in a field. The option row sends the user's choice to the QuestionCallback set through setmCall.
 * The analisys flag is fixed at construction; it is passed to each option adapter, and when false
 * it hides the answer row's main layout.
 */
package com.calnovik.hall.common_dotest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnovik.hall.common_dotest.R;
import com.calnovik.hall.common_dotest.bean.QuestionBean;
import com.calnovik.hall.common_dotest.call.OptionCall;
import com.calnovik.hall.common_dotest.call.QuestionCallback;
import com.calnovik.hall.common_dotest.call.UserLookAnalisysCall;
import com.calnovik.hall.common_dotest.utils.MediaUtil;
import com.calnovik.hall.common_dotest.view.HtmlTextView;
import com.wb.baselib.view.MyListView;

public class RadioChoiceAdapter extends BaseAdapter {

    private QuestionBean questionBankBean;
    private Context mContext;
    private boolean analisys;
    CommonQuestionOptionAdapter mAdapter=null;
    private QuestionCallback mCall;
    private UserLookAnalisysCall userLookAnalisysCall;
    private MediaUtil mediaUtil;

    public void setmCall(QuestionCallback mCall) {
        this.mCall = mCall;
    }

    /**
     * The Context must implement UserLookAnalisysCall; it is cast to that type below, and any
     * other Context throws ClassCastException.
     */
    public RadioChoiceAdapter(QuestionBean questionBankBean, Context mContext, boolean analisys) {
        this.analisys=analisys;
        this.questionBankBean = questionBankBean;
        this.mContext = mContext;
        //回调用户点击解析的接口
        userLookAnalisysCall= (UserLookAnalisysCall) mContext;
        // These run before getCount or getView reads the bean's lists, so the rows exist from the
        // first layout pass.
        questionBankBean.configOptions();
        questionBankBean.configFill();
    }

    @Override
    public int getCount() {
        // One row per entry of the fill list; an empty list shows no rows.
        return questionBankBean.getQuesFill().size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * View type count equals row count and each row's type is its position, so every row is its
     * own type. ListView hands back a convertView only for the same type, so each builder can cast
     * the recycled view's tag to its own holder without checking.
     */
    @Override
    public int getViewTypeCount() {
        return questionBankBean.getQuesFill().size();
    }

    @Override
    public int getItemViewType(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        View  view=null;
        // The entry at this position picks the builder, and each builder inflates its own layout.
        Integer type = questionBankBean.getQuesFill().get(position);
        if (type==questionBankBean.QUES_STEM)
        {
           view= getQuesTitle(position, convertView);
        }
        if (type==questionBankBean.QUES_FILE) {
            view= getQuesFile(position, convertView);
        }
        if (type==questionBankBean.QUES_OPTION) {
            view= getQuesOption(position, convertView);
        }
        if (type==questionBankBean.QUES_ANSWER) {
            view= getQuesAnswer(position,convertView);
        }
        return view;
    }

    private View getQuesTitle(int position, View convertView) {
        RadioChoiceTitleHolder titleHolder;
        View view;

        // A new row inflates its layout once and stores its views in a holder set as the tag; a
        // recycled row reads the holder back. Content is set after the branch so both paths
        // refresh it.
        if (convertView == null) {
            titleHolder = new RadioChoiceTitleHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_option, null);

            titleHolder.html_htv = (HtmlTextView) view.findViewById(R.id.html_htv);
            titleHolder.html_htv.setOption(false);
            view.setTag(titleHolder);
        } else {
            view = convertView;
            titleHolder = (RadioChoiceTitleHolder) view.getTag();
        }
        titleHolder.html_htv.showTxt(questionBankBean.getQuestionStem());
        return view;
    }

    private View getQuesFile(int position, View convertView) {
        RadioFileHolder fileHolder;
        View view;
        if (convertView == null) {
            fileHolder = new RadioFileHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_listening_file, null);
            fileHolder.media_play_bt = (ImageButton) view.findViewById(R.id.listening_media_play_bt);
            fileHolder.media_time_tv = (TextView) view.findViewById(R.id.listening_media_time_tv);
            fileHolder.sb_main_bar = (SeekBar) view.findViewById(R.id.listening_sb_main_bar);
            view.setTag(fileHolder);
        } else {
            view = convertView;
            fileHolder = (RadioFileHolder) view.getTag();
        }
        // One MediaUtil is made on the first bind and kept in the field; later binds reattach it
        // to the row's views. The click listener reads the field when clicked.
        if (mediaUtil == null) {
            mediaUtil = new MediaUtil(mContext, null);
        }
        mediaUtil.setProgressBar(fileHolder.sb_main_bar);
        mediaUtil.setMediaTime(fileHolder.media_time_tv);
        // The click has three cases: while playing it pauses and shows the play icon; when paused
        // it resumes; otherwise it starts the bean's file path from the beginning. Both
        // non-playing cases switch the icon to pause.
        fileHolder.media_play_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaUtil.isPlaying() ) {
                    mediaUtil.pause();
                    ((ImageButton) view).setImageResource(android.R.drawable.ic_media_play);
                } else {
                    if (mediaUtil.isPause()) {
                        mediaUtil.play();
                    } else {
                        mediaUtil.playMusic(questionBankBean.getFilePath());
                    }
                    ((ImageButton) view).setImageResource(android.R.drawable.ic_media_pause);
                }
            }
        });
        return view;
    }

    private View getQuesOption(final int position, View convertView) {
        RadioChoiceOptionHolder optionHolder;
        View view;
        if (convertView == null) {
            optionHolder = new RadioChoiceOptionHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_mylistview, null);
            optionHolder.myListView = (MyListView) view.findViewById(R.id.mylistview);
            view.setTag(optionHolder);
        } else {
            view = convertView;
            optionHolder = (RadioChoiceOptionHolder) view.getTag();
        }
        // A new option adapter is built on every bind from the bean's options, type, right answer
        // and stored user answer, so the list reflects the bean at bind time; mAdapter then refers
        // to the newest one.
        mAdapter = new CommonQuestionOptionAdapter(
                questionBankBean.getOptionsList(), mContext, questionBankBean.getQuesType(),
                analisys,questionBankBean.getRightAnswer(),questionBankBean.getUserAnswer());
         optionHolder.myListView.setAdapter(mAdapter);
        // The quesType given by the option adapter is not used; the bean's ID as a string, its own
        // type and the chosen answer go to mCall. With no mCall set, the choice goes nowhere.
        mAdapter.setmCall(new OptionCall() {
            @Override
            public void getUserSelectOption(String userAnswer,int quesType) {
                if (mCall==null){
                    return;
                }
                mCall.onQuestionAnswer(questionBankBean.getID().toString(),userAnswer,questionBankBean.getQuesType());
            }
        });
        return view;
    }


    private View getQuesAnswer(final int position, View convertView) {
        RadioAnswerHolder answerHolder;
        View view;
        if (convertView == null) {
            answerHolder = new RadioAnswerHolder();

            view = LayoutInflater.from(mContext).inflate(R.layout.layout_lookasyn, null);
            answerHolder.main_ll= (LinearLayout) view.findViewById(R.id.main_ll);
            answerHolder.user_right_tv = (TextView) view.findViewById(R.id.user_right_tv);
            answerHolder.user_answer_tv = (TextView) view.findViewById(R.id.user_answer_tv);
            answerHolder.jx_tv = (HtmlTextView) view.findViewById(R.id.jx_tv);
            answerHolder.jx_tv.setOption(false);
            view.setTag(answerHolder);
        } else {
            view = convertView;
            answerHolder = (RadioAnswerHolder) view.getTag();
        }
        // The texts below are filled even when the block is hidden.
        if (!analisys){
            answerHolder.main_ll.setVisibility(View.GONE);
        }
        // 正确答案
        answerHolder.user_right_tv.setText(questionBankBean.getRightAnswer());
        // 用户答案
        if ((questionBankBean.getUserAnswer()==null)||(questionBankBean.getUserAnswer().length()==0)){
            answerHolder.user_answer_tv.setText("未作答");
            answerHolder.user_answer_tv.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        else{
            answerHolder.user_answer_tv.setText(questionBankBean.getUserAnswer());
        }


        // 解析
        if (questionBankBean.getAnalysis()!=null&&analisys){
            answerHolder.jx_tv.showTxt(questionBankBean.getAnalysis());
        }
        return view;
    }
    /**
     * Holds the answer row's views, found once in getQuesAnswer and read back from the tag on
     * reuse.
     */
    class RadioAnswerHolder {
        TextView user_right_tv; //正确答案
        TextView user_answer_tv; //用户答案
        TextView user_time_tv; //用时
        TextView look_jx_tv;//解析
        HtmlTextView jx_tv; //解析内容
        LinearLayout main_ll;

    }

    /**
     * Holds the play button, time text and seek bar that the shared MediaUtil is attached to on
     * each bind.
     */
    class RadioFileHolder {
        private ImageButton media_play_bt;
        private TextView media_time_tv;
        private SeekBar sb_main_bar;
    }

    class RadioChoiceTitleHolder {
        TextView test_type_tv; //"1.单选题"
        HtmlTextView html_htv;
    }

    /**
     * Holds the nested list that gets a new option adapter on every bind.
     */
    class RadioChoiceOptionHolder {
        MyListView myListView;
        TextView test_type_tv; //"1.单选题"
    }


    public void updateItem(ListView listView, String userAnswer, boolean isCorrect, String s){

    }



}
