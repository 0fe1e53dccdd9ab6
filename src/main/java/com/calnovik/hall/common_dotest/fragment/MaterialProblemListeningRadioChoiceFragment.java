/*
 * Shows one listening question. The question stem is rendered as HTML, and below it sit a
 * play/pause button, a seek bar with a time label, and a list. onCreateViewLazy reads the question
 * and the analysis flag from the arguments set by newInstance, wires the button to a MediaUtil
 * that plays the question's audio URL, and hands that MediaUtil the seek bar and label so it can
 * report progress. When the page is hidden, playback pauses and the icon resets; when the view is
 * destroyed, the player is released.
 */
package com.calnovik.hall.common_dotest.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnovik.hall.common_dotest.R;
import com.calnovik.hall.common_dotest.adapter.SubQuestionAdapter;
import com.wb.baselib.base.fragment.LazyFragment;
import com.calnovik.hall.common_dotest.bean.QuestionBankBean;
import com.calnovik.hall.common_dotest.call.ViewPageCall;
import com.calnovik.hall.common_dotest.utils.MediaUtil;
import com.calnovik.hall.common_dotest.view.HtmlTextView;

/**
 *  material problem Listening radio choice
 * <p>
 */

public class MaterialProblemListeningRadioChoiceFragment extends LazyFragment {
    private TextView media_time_tv;
    private SeekBar sb_main_bar;
    private HtmlTextView mt_tv;
    private ListView bottom_vp;
    private ImageButton media_play_bt;
    private SubQuestionAdapter mAdapter;
    private ViewPageCall mCall;
    private QuestionBankBean questionBankBean;
    private MediaUtil mediaUtil;
    private boolean isAnalisys;

    /**
     * The values travel in the arguments Bundle so they survive the fragment being re-created, and
     * the keys must match the ones read back in onCreateViewLazy.
     */
    public static MaterialProblemListeningRadioChoiceFragment newInstance(QuestionBankBean questionBankBean,boolean isAnalisys) {
        Bundle args = new Bundle();
        args.putParcelable("questionBankBean", questionBankBean);
        args.putBoolean("isAnalisys", isAnalisys);
        MaterialProblemListeningRadioChoiceFragment fragment = new MaterialProblemListeningRadioChoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.layout_main_listening);
        questionBankBean = getArguments().getParcelable("questionBankBean");
        isAnalisys=getArguments().getBoolean("isAnalisys",false);
        mt_tv = (HtmlTextView) getViewById(R.id.mt_tv);
        mt_tv.showTxt(questionBankBean.getQuestionStem());
        media_play_bt = (ImageButton) getViewById(R.id.media_play_bt);
        media_play_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In analysis mode the button is inert, so the audio cannot be started from this
                // page.
                if(isAnalisys)return;
                // The button has three states: if audio is playing it pauses; if audio is paused
                // it resumes without reloading; otherwise it starts the audio from the question's
                // URL. Afterwards the icon shows the action the next tap will take.
                if (mediaUtil.isPlaying()) {
                    mediaUtil.pause();
                    media_play_bt.setImageResource(android.R.drawable.ic_media_play);
                } else {
                    if (mediaUtil.isPause()) {
                        mediaUtil.play();
                    } else {
                        mediaUtil.playMusic(questionBankBean.getAudioUrl());
                    }
                    media_play_bt.setImageResource(android.R.drawable.ic_media_pause);
                }
            }
        });
        media_time_tv = (TextView) getViewById(R.id.media_time_tv);
        sb_main_bar = (SeekBar) getViewById(R.id.sb_main_bar);
        // This is assigned after the click listener is set, which works because the listener reads
        // the field at click time and clicks arrive only after this method returns on the main
        // thread.
        mediaUtil = new MediaUtil(getActivity(),null);
        mediaUtil.setProgressBar(sb_main_bar);
        mediaUtil.setMediaTime(media_time_tv);
        bottom_vp = (ListView) getViewById(R.id.bottom_vp);
        bottom_vp.setAdapter(mAdapter);
        setListener();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Releasing the player here stops audio from outliving the page's views.
        mediaUtil.releaseMediaPlayer();
    }

    class MyThread extends Thread{
        @Override
        public void run() {
            super.run();
            while (sb_main_bar.getProgress()<sb_main_bar.getMax()){

            }

        }
    }

    /**
     * For messages whose what is 1, obj is read as a playback position in milliseconds, and the
     * bar and time label are moved to it.
     */
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                int time= (int) msg.obj;
                sb_main_bar.setProgress(time);
                updateTime(media_time_tv,time);
            }
        }
    };
    /**
     * Formats a position in milliseconds, showing hours only when there is at least one. For
     * example, 3,725,000 ms gives hour 1, minute 3725 % 3600 / 60 = 2 and second 5, so "01:02:05",
     * while 65,000 ms gives "01:05". A null label is skipped.
     */
    public void updateTime(TextView mCurrentTime, int currentTime) {
        String time = "";
        long minute = currentTime / 1000 % 3600 / 60;
        long second = currentTime / 1000 % 60;
        long hour=currentTime/3600000;
        if (hour!=0){
            time = String.format("%02d:%02d:%02d", hour, minute, second);

        }else {
            time = String.format("%02d:%02d", minute, second);

        }


        if (mCurrentTime != null) {
            mCurrentTime.setText(time);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Swiping away from the page pauses any playing audio. The null check covers the hint
        // arriving before the view, and so mediaUtil, has been created.
        if(!isVisibleToUser){
            if (mediaUtil!=null && mediaUtil.isPlaying()){
                mediaUtil.pause();
                media_play_bt.setImageResource(android.R.drawable.ic_media_play);
            }

        }
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ViewPageCall, or this cast throws ClassCastException on
        // attach.
        mCall=(ViewPageCall)context;
    }
}
