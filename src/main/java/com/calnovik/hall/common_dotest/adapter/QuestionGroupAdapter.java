/*
 * Lays out a question group as a list whose rows come from the bean's getQuesFill codes: a stem
 * row, an audio row and a row holding the sub-questions. getView maps each code to a builder
 * method. The sub-question row nests a ListView backed by a new GroupPartAdapter, which receives
 * this adapter's analysis flag and callback. The audio row uses one MediaUtil created on its first
 * bind.
 */
package com.calnovik.hall.common_dotest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnovik.hall.common_dotest.R;
import com.calnovik.hall.common_dotest.bean.QuestionBean;
import com.calnovik.hall.common_dotest.call.QuestionCallback;
import com.calnovik.hall.common_dotest.utils.MediaUtil;
import com.calnovik.hall.common_dotest.view.HtmlTextView;

/**
 * 题组的显示适配器
 */

public class QuestionGroupAdapter extends BaseAdapter {
    private QuestionBean questionBankBean;
    private Context mContext;
    private boolean analisys;
    private QuestionCallback mCall;
    /**
     * Must be set before the sub-question row is bound, because the callback is copied into the
     * GroupPartAdapter created in getQuesParts.
     */
    public void setmCall(QuestionCallback call){this.mCall=call;}
    /**
     * isfinish is stored as the analysis flag and passed on to the sub-question adapter.
     */
    public QuestionGroupAdapter(QuestionBean questionBankBean,Context context,boolean isfinish){
        this.analisys=isfinish;
        this.questionBankBean=questionBankBean;this.mContext=context;
    }

    @Override
    public int getCount() {
        return questionBankBean.getQuesFill().size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Every position is its own view type, so the list only offers a recycled view built for the
     * same position. That is what makes the holder casts in the builder methods match their
     * layouts.
     */
    @Override
    public int getViewTypeCount() {
        return questionBankBean.getQuesFill().size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    GroupPartAdapter mAdapter=null;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Positions past the fill list produce no view, and so do codes other than the three
        // handled below.
        if (position>=questionBankBean.getQuesFill().size())return null;
        Integer type=questionBankBean.getQuesFill().get(position);
        if (type==QuestionBean.QUES_STEM){
            return getQuesTitle(position, convertView);
        }else if (type==QuestionBean.QUES_FILE){
            return getQuesFile(position, convertView);
        }else if (type==QuestionBean.QUES_PARTS){
            return getQuesParts(position, convertView);
        }
        return null;
    }

    private View getQuesTitle(int position,View convertView){
        GroupTitleHolder holder;
        if (convertView==null){
            holder=new GroupTitleHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.layout_option,null);
            holder.html_htv= (HtmlTextView) convertView.findViewById(R.id.html_htv);
            holder.html_htv.setOption(false);
            convertView.setTag(holder);
        }else {
            holder = (GroupTitleHolder) convertView.getTag();
        }
        // The stem is passed through HtmlTextView.showTxt on every bind.
        holder.html_htv.showTxt(questionBankBean.getQuestionStem());
        return convertView;
    }

    private MediaUtil mediaUtil;
    private View getQuesFile(int position,View convertView){
        GroupFileHolder holder;
        if (convertView==null){
            holder=new GroupFileHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.layout_listening_file,null);
            holder.media_play_bt=(ImageButton) convertView.findViewById(R.id.listening_media_play_bt);
            holder.media_time_tv=(TextView) convertView.findViewById(R.id.listening_media_time_tv);
            holder.sb_main_bar=(SeekBar) convertView.findViewById(R.id.listening_sb_main_bar);
            convertView.setTag(holder);
        }else {
            holder = (GroupFileHolder) convertView.getTag();
        }
        // A player with no callback is made on the first bind and kept. It drives this row's seek bar and
        // time text.
        if (mediaUtil==null) mediaUtil=new MediaUtil(mContext,null);
        mediaUtil.setProgressBar(holder.sb_main_bar);mediaUtil.setMediaTime(holder.media_time_tv);
        holder.media_play_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageButton b = (ImageButton) view;
                // The button toggles playback. Playing pauses, paused resumes, and otherwise the
                // group's file path is loaded and played. The icon shows what the next tap will
                // do.
                if (mediaUtil.isPlaying()){
                    mediaUtil.pause();
                    b.setImageResource(android.R.drawable.ic_media_play);
                }else {
                    if (mediaUtil.isPause()){mediaUtil.play();}
                    else {
                        mediaUtil.playMusic(questionBankBean.getFilePath());
                    }
                    b.setImageResource(android.R.drawable.ic_media_pause);
                }
            }
        });
        return convertView;
    }

    private View  getQuesParts(int position,View convertView){
        GroupPartsHolder holder;
        if (convertView==null){
            holder = new GroupPartsHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.layout_mylistview,null);
            holder.mylistview=(ListView)convertView.findViewById(R.id.mylistview);
            convertView.setTag(holder);
        }else {
            holder = (GroupPartsHolder) convertView.getTag();
        }
        // A fresh GroupPartAdapter is made on every bind, so a changed callback or analysis flag
        // reaches the sub-questions on the next redraw. mAdapter keeps only the latest one.
        mAdapter=new GroupPartAdapter(questionBankBean.parts(),mContext,analisys);
        mAdapter.setmCall(mCall);
        holder.mylistview.setAdapter(mAdapter);
        return convertView;
    }
    class GroupPartsHolder{
        private ListView mylistview;
    }
    class GroupTitleHolder{
        HtmlTextView html_htv;
        TextView test_type_tv;
    }

    class GroupFileHolder{
        private ImageButton media_play_bt;
        private TextView media_time_tv;
        private SeekBar sb_main_bar;
    }
}
