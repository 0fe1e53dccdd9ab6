/*
 * Lists the parts of a group question. Each row shows the part's HTML name, optional audio
 * controls and a nested list of its sub-questions. Every bind builds a fresh SubQuestionAdapter
 * carrying the analysis flag and the current QuestionCallback, so setmCall has to be called before
 * rows are bound for sub-question answers to reach it. The audio controls drive a MediaUtil
 * created on each bind and wired to that row's seek bar and time label.
 */
package com.calnovik.hall.common_dotest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnovik.hall.common_dotest.R;
import com.calnovik.hall.common_dotest.bean.QuestionPart;
import com.calnovik.hall.common_dotest.call.QuestionCallback;
import com.calnovik.hall.common_dotest.utils.MediaUtil;
import com.calnovik.hall.common_dotest.view.HtmlTextView;
import com.wb.baselib.view.MyListView;

import java.util.List;

/**
 * 特别的组合题的共有部分显示处理
 */
public class GroupPartAdapter extends BaseAdapter {
    private boolean analisys=false;
    private Context mContext;
    private List<QuestionPart> mLists;
    /**
     * 学生的答题接收类
     */
    private QuestionCallback mCall;
    /**
     * Refers only to the SubQuestionAdapter from the most recent bind; each row keeps its own
     * instance as the adapter of its nested list.
     */
    SubQuestionAdapter mAdapter = null;
    private MediaUtil mediaUtil;
    public void setmCall(QuestionCallback mCall) {
        this.mCall = mCall;
    }
    public GroupPartAdapter(List<QuestionPart> subQuesParts, Context mContext, boolean analisys) {
        this.analisys=analisys;
        this.mContext = mContext;
        mLists = subQuesParts;
    }
    @Override
    public int getCount() {
        return mLists.size();
    }

    @Override
    public Object getItem(int position) {
        return mLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //分两部分显示，上部分显示共通内容，下部区域显示选择项
        if(position<mLists.size()){
            PartViewHolder holder;
            if(convertView == null) {
                holder = new PartViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_group_part, null);
                holder.part_media_play_bt = (ImageButton) convertView.findViewById(R.id.part_media_play_bt);
                holder.part_media_time_tv = (TextView) convertView.findViewById(R.id.part_media_time_tv);
                holder.html_htv = (HtmlTextView) convertView.findViewById(R.id.html_htv);
                holder.part_sb_main_bar = (SeekBar) convertView.findViewById(R.id.part_sb_main_bar);
                holder.questions_list = (MyListView) convertView.findViewById(R.id.questions_list);
                holder.html_htv.setOption(false);
                convertView.setTag(holder);
            }else{
                holder =(PartViewHolder) convertView.getTag();
            }

            // A new MediaUtil is created on every bind and stored in the field. The click listener
            // keeps the instance from its own bind.
            final MediaUtil partMedia = new MediaUtil(mContext, null);
            mediaUtil = partMedia;
            mediaUtil.setProgressBar(holder.part_sb_main_bar);
            mediaUtil.setMediaTime(holder.part_media_time_tv);
            // The button cycles through three states: if playing it pauses, if paused it resumes,
            // otherwise it starts playback from the part's file path. The icon switches between
            // play and pause to match. The listener is replaced on every bind, so a recycled
            // button controls the current row's player.
            holder.part_media_play_bt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (partMedia.isPlaying()) {
                        partMedia.pause();
                        ((ImageButton) v).setImageResource(android.R.drawable.ic_media_play);
                    } else if (partMedia.isPause()) {
                        partMedia.play();
                        ((ImageButton) v).setImageResource(android.R.drawable.ic_media_pause);
                    } else {
                        partMedia.playMusic(mLists.get(position).filePath());
                        ((ImageButton) v).setImageResource(android.R.drawable.ic_media_pause);
                    }
                }
            });

            // An empty file path hides the seek bar, button and time label. A non-empty path shows
            // them again, which is needed because a recycled row may have them hidden.
            if(mLists.get(position).filePath().length()==0){
                holder.part_sb_main_bar.setVisibility(View.GONE);
                holder.part_media_play_bt.setVisibility(View.GONE);
                holder.part_media_time_tv.setVisibility(View.GONE);
            }else{
                holder.part_sb_main_bar.setVisibility(View.VISIBLE);
                holder.part_media_play_bt.setVisibility(View.VISIBLE);
                holder.part_media_time_tv.setVisibility(View.VISIBLE);
            }
            // The callback is handed to the new sub-question adapter before it is attached to the
            // nested list, so rows bound by that list can report answers.
            mAdapter = new SubQuestionAdapter(mLists.get(position).getQuestions(),mContext,analisys);
            mAdapter.setMCall(mCall);
            holder.questions_list.setAdapter(mAdapter);
            // The part name is read directly from the bean's field and rendered as HTML.
            holder.html_htv.showTxt(mLists.get(position).part_name);
            return convertView;
        }else{
            return null;
        }

    }


    class PartViewHolder {

        private ImageButton part_media_play_bt;
        private TextView part_media_time_tv;
        private HtmlTextView html_htv;
        private SeekBar part_sb_main_bar;
        private MyListView questions_list;

    }
}
