/*
 * Plays one audio URI at a time through a single MediaPlayer and mirrors its position onto an
 * optional SeekBar and time TextView. playMusic resets the player and prepares it asynchronously;
 * onPrepared starts playback, reports the duration to the callback and starts a one-second Handler
 * loop that pushes the current position to the views. User drags on the SeekBar seek the player,
 * completion stops the loop and resets the player, and releaseMediaPlayer ends everything, after
 * which the null player makes play, pause and stopMusic return early.
 */
package com.calnovik.hall.common_dotest.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;

public class MediaUtil implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener
        , SeekBar.OnSeekBarChangeListener {
    private static final String TAG = "LOG_MediaUtil";
    private MediaPlayer mediaPlayer;
    /**
     * True only between pause() and the next play, playMusic or stopMusic call; isPause reports
     * it.
     */
    private boolean mPause = false;
    /**
     * Total length in milliseconds, set in onPrepared and used by updateTime for the right-hand
     * time and by onCompletion to fill the bar.
     */
    private int mMaxDuration;
    private final int MSG_UPDATA_PROGRESS = 0x00010001;
    private MediaCallback mCallback;
    private SeekBar progressBar;
    private TextView mediaTime;
    private Context mContext;
    /**
     * Delay in milliseconds between position updates.
     */
    private static final int INTERNAL_TIME = 1000;

    public MediaUtil(Context context, MediaCallback callback) {
        mContext = context;
        mediaPlayer = new MediaPlayer();
        mCallback = callback;
    }
    /**
     * 设置Seekbar
     * @param progressBar
     */
    public void setProgressBar(SeekBar progressBar) {
        this.progressBar = progressBar;
        // Registering this object lets onProgressChanged turn user drags into seeks.
        this.progressBar.setOnSeekBarChangeListener(this);
    }
    /**
     * 设置显示播放时间的文本
     * @param textView
     */
    public void setMediaTime(TextView textView){
        this.mediaTime = textView;
    }

    /**
     * 播放音乐
     *
     * @param filePath 文件路径
     */
    public void playMusic(String filePath) {
        Log.i(TAG ,"playMusic: enter");
        Uri musicUri = Uri.parse(filePath);/*解析URI*/
        Log.i(TAG, "playMusic: musicUri = " + musicUri);
        //首先检查是否正在播放
        if (mediaPlayer.isPlaying()) {
            Log.i(TAG, "playMusic: isPlaying");
            stopMusic();//停止已经播放的音乐
        }
        // Reset returns the player to the idle state so a new data source can be set, whether or
        // not anything was playing.
        mediaPlayer.reset();
        try {
            mPause = false;

            mediaPlayer.setDataSource(mContext, musicUri);

            //设置流媒体格式
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            // Returns at once; playback begins later in onPrepared.
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);

        } catch (IOException e) {
            e.printStackTrace();
            stopMusic();
        }
    }

    /**
     * 播放音乐。从暂停状态开始
     */
    public void play() {
        Log.i(TAG, "play: enter");
        if (mediaPlayer == null) {
            Log.i(TAG, "play: is null mediaPlayer");
            return;
        }
        mPause = false;
        mediaPlayer.start();
    }

    /**
     * 暂停音乐播放
     */
    public void pause() {
        Log.i(TAG, "pause: enter");
        if (mediaPlayer == null) {
            Log.i(TAG, "pause: is null mediaPlayer");
            return;
        }
        mPause = true;
        mediaPlayer.pause();
    }

    /**
     * 停止音乐
     */
    public void stopMusic() {
        Log.i(TAG, "stopMusic: enter");
        if (mediaPlayer == null) {
            Log.i(TAG, "stopMusic: is null mediaPlayer");
            return;
        }
        mPause = false;
        mediaPlayer.stop();
        mediaPlayer.reset();
    }

    /**
     * 如果正在播放返回TRUE，否则返回FALSE
     */
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    /**
     * 返回是否为暂停状态
     */
    public boolean isPause() {
        return mPause;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.i(TAG, "onPrepared: enter" +
                " getDuration is =" + mp.getDuration());
        //准备完成后立即开始播放
        mp.start();
        mMaxDuration = mp.getDuration();/*getDuration获取文件总时长*/
        // The SeekBar max is the duration in milliseconds, so values from getCurrentPosition map
        // directly onto it.
        if (progressBar != null) {
            progressBar.setMax(mp.getDuration());
        }
        /*更新时间格式*/
        updateTime(0);
        if (mCallback != null) {
            mCallback.onMediaPrepared(mp.getDuration());
        }
        //更新进度条
        updateProgress();
    }

    /**
     * 释放mediaPlayer
     */
    public void releaseMediaPlayer() {
        Log.i(TAG, "releaseMediaPlayer: enter");
        //删除消息队列，即停止更新进度条
        if (mediaPlayer != null) {
            // Stopping the update loop first keeps handleMessage from reading a released player.
            mHandler.removeMessages(MSG_UPDATA_PROGRESS);
            mediaPlayer.stop();
            mediaPlayer.release();
            // Nulling the field is what makes the other methods' null checks return early.
            mediaPlayer = null;
        }
    }

    /**
     * 播放完成后的调用
     *
     * @param mp
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Stops the one-second loop so it cannot overwrite the final position set below.
        mHandler.removeMessages(MSG_UPDATA_PROGRESS);
        if (mCallback != null) {
            mCallback.onMediaComplete();
        }
        updateTime(mMaxDuration);
        if (progressBar != null) {
            progressBar.setProgress(mMaxDuration);
        }
        // After completion the player is reset to idle, so a new playMusic call is needed to set
        // the source again.
        stopMusic();
    }

    /**
     * 更新进度条
     */
    private void updateProgress() {
        Message msg = Message.obtain();
        msg.what = MSG_UPDATA_PROGRESS;
        // handleMessage schedules the next message, giving a repeating tick every INTERNAL_TIME ms
        // until removeMessages cancels it.
        mHandler.sendMessageDelayed(msg, INTERNAL_TIME);

    }

    /**
     * Created with no Looper argument, so it runs on the Looper of the thread that constructs
     * MediaUtil.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_UPDATA_PROGRESS) {
                Log.i(TAG, "MSG_UPDATA_PROGRESS");
                //进度条更新
                if (mediaPlayer == null) return;
                int progress = mediaPlayer.getCurrentPosition();
                if (progressBar != null) {
                    Log.i(TAG, "MSG_UPDATA_PROGRESS progress = " + progress);
                    progressBar.setProgress(progress);
                }
                //时间进度条更新
                if (mediaTime != null) {
                    updateTime(progress);
                }
                // Rescheduled only while the player exists; the early return above ends the loop
                // once it is released.
                updateProgress();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek; the handler's own setProgress calls arrive with fromUser false, so
        // they do not seek the player back.
        if (mediaPlayer != null && fromUser) {
            mediaPlayer.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * 时间格式化
     * @param time
     */
    public void updateTime(int time) {
        String timeTxt;

        // With time 65000 and mMaxDuration 3725000 the text is 00:01:05/01:02:05; with
        // mMaxDuration 245000 the hours are dropped, giving 01:05/04:05.
        int second = time /1000;
        int hh = second /3600;
        int mm = second %3600 /60;
        int ss = second %60;

        int second2 = mMaxDuration /1000;
        int hh2 = second2 / 3600;
        int mm2 = second2 % 3600 / 60;
        int ss2 = second2 % 60;

        // Hours appear only when the total length reaches one hour, and then on both sides of the
        // slash.
        if (hh2 != 0) {
            timeTxt = String.format("%02d:%02d:%02d/%02d:%02d:%02d", hh, mm, ss, hh2, mm2, ss2);
        } else {
            timeTxt = String.format("%02d:%02d/%02d:%02d", mm, ss, mm2, ss2);
        }

        if (mediaTime != null) {
            mediaTime.setText(timeTxt);
        }
    }

    /**
     * 接口回调
     */
    public interface MediaCallback {
        //准备好后调用
        void onMediaPrepared(int duration);
        //播放结束后调用
        void onMediaComplete();
    }
}
