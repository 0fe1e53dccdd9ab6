/*
 * Lists audio files as rows with a play button, progress bar and time label, all sharing one
 * MediaUtil player. mPlaying holds the index of the row that owns the player. getView attaches the
 * player's time and progress output to that row's views and detaches it from a reused one. Taps
 * start, pause or resume playback and call notifyDataSetChanged, so every row is redrawn against
 * the new mPlaying. Completion resets mPlaying, and an RxTestBean posted on the RxBus stops the
 * player.
 */
package com.calnovik.hall.common_dotest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnovik.hall.common_dotest.R;
import com.calnovik.hall.common_dotest.utils.MediaUtil;
import com.wb.baselib.event.RxBus;
import com.wb.rxbus.taskBean.RxTestBean;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 *音频的显示
 */

public class QuesMusicAdapter extends BaseAdapter implements MediaUtil.MediaCallback {

    private List<String> mList;
    private Context mContext;
    /**
     * -1 means no row owns the player.
     */
    private Integer mPlaying=-1;
    private MediaUtil mMusic;
    /**
     * The holder whose views currently receive the player's updates. It is kept so that a recycled
     * holder can be detached when it is reused for another row.
     */
    private MusicHolder mPlayingHolder;

    public QuesMusicAdapter(List<String> list,Context context){
        this.mList=list;this.mContext=context;
        RxBus.getIntanceBus().registerRxBus(RxTestBean.class, new Consumer<RxTestBean>() {
            @Override
            public void accept(RxTestBean rxTestBean) throws Exception {
                // Stops only if the player exists, since the player is created lazily on the first
                // getView.
                if (mMusic!=null)mMusic.stopMusic();
            }
        });
    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MusicHolder holder;
        if (convertView==null){
            holder=new MusicHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.ques_music_item,null);
            holder.music_icon=(ImageView) convertView.findViewById(R.id.music_icon);
            holder.music_time=(TextView) convertView.findViewById(R.id.music_time);
            holder.progress=(SeekBar) convertView.findViewById(R.id.progress);
            convertView.setTag(holder);
        }else holder = (MusicHolder) convertView.getTag();
        if (mMusic==null)mMusic=new MediaUtil(mContext,this);
        String path=mList.get(position);
        if (position==mPlaying){
            mMusic.setMediaTime(holder.music_time);
            mMusic.setProgressBar(holder.progress);
            mPlayingHolder=holder;
        }
        else {
            // When a view that showed the playing row is recycled for another position, the player
            // is pointed at detached views. It then no longer writes its time and progress into
            // this row.
            if (holder==mPlayingHolder){
                mMusic.setMediaTime(new TextView(mContext));
                mMusic.setProgressBar(new SeekBar(mContext));
                mPlayingHolder=null;
            }
            // Rows that are not playing are reset to the play icon and zero progress.
            holder.music_icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.public_media_play));
            holder.progress.setProgress(0);
        }
        holder.music_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String path=mList.get(position);
                ImageView music=(ImageView) view;
                // Switching rows stops whatever the player was doing, then starts the new path.
                // The redraw that follows binds the player to this row and resets the old one.
                if (mPlaying!=position){
                    if (mMusic.isPlaying()||mMusic.isPause())mMusic.stopMusic();
                    mPlaying=position;
                    mMusic.playMusic(path);
                    music.setImageDrawable(mContext.getResources().getDrawable(R.drawable.public_media_pause));
                    notifyDataSetChanged();
                }else {
                    if (mMusic.isPlaying()){
                        mMusic.pause();
                        music.setImageDrawable(mContext.getResources().getDrawable(R.drawable.public_media_play));
                    }else {
                        music.setImageDrawable(mContext.getResources().getDrawable(R.drawable.public_media_pause));
                        // A paused player resumes where it stopped. Otherwise the path is started
                        // again through playMusic.
                        if (mMusic.isPause()) mMusic.play();
                        else mMusic.playMusic(path);
                    }
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    @Override
    public void onMediaPrepared(int duration) {

    }

    @Override
    public void onMediaComplete() {
        // Once no row owns the player, the redraw shows play icons in every row.
        mPlaying=-1;
        notifyDataSetChanged();
    }

    class MusicHolder{
        ImageView music_icon;
        TextView music_time;
        SeekBar progress;
    }
}
