/*
 * Runs a word-spelling test in a ListView: each row shows a word's meaning, an input box for the
 * word, a result mark and a button that plays the word's audio. The state field decides how rows
 * bind. In testing state each row writes its trimmed input into userWordList at its own index and
 * records itself as the focused row, so a later rebind restores both its text and its focus. One
 * MediaUtil, created on the first bind, is shared by all rows, and its callbacks set mPrepared and
 * clear mPlaying.
 */
package com.calnovik.hall.module_testing.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnovik.hall.common_dotest.utils.MediaUtil;
import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.bean.WordTestItemData;

import java.util.ArrayList;
import java.util.List;

public class WordTestItemAdapter extends BaseAdapter implements MediaUtil.MediaCallback {

    private List<WordTestItemData> wordList;

    /**
     * Typed answers by row index, aligned with wordList; an empty string means no answer yet.
     */
    private List<String> userWordList;
    /**
     * Filled with each word's meaning when its row is bound in testing state, so only rows that
     * have been shown are filled.
     */
    private List<String> userMeaningList;

    private Context mContext;

    /**
     * In preview state, true colours rows by their test result and false keeps them all grey.
     */
    private boolean isPass;
    private int state;


    private MediaUtil mediaUtil;

    /**
     * Row whose input box should hold focus, or -1 for none. Preview and result binds reset it to
     * -1.
     */
    private int mFocusPosition = -1;
    /**
     * Row whose audio was last started; -1 before any play and after playback completes.
     */
    private int mPlaying = -1;
    /**
     * Grows by one holder each time a row is bound in testing state at a position not below the
     * list's current size.
     */
    private List<LessonItemHolder> mTestHolders;


    /**
     * True from onMediaPrepared until onMediaComplete. While it is false, the sound button treats
     * the current clip as not ready.
     */
    private boolean mPrepared = false;



    public WordTestItemAdapter(List<WordTestItemData> wordList, boolean isPass, int state, Context mContext) {
        this.wordList = wordList;
        this.isPass = isPass;
        this.state = state;
        this.mContext = mContext;
        this.userWordList = new ArrayList<>();
        // Both answer lists are pre-filled with one empty string per word so that set(position,
        // ...) stays in range.
        for (int i = 0; i < wordList.size(); i++) {
            userWordList.add("");
        }
        this.userMeaningList = new ArrayList<>();
        mTestHolders = new ArrayList<>();
        for (int i = 0; i < wordList.size(); i++) {
            userMeaningList.add("");
        }
    }

    public void setPass(boolean pass) {
        isPass = pass;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<String> getUserWordList() {

        return userWordList;
    }

    public List<String> getUserMeaningList() {
        return userMeaningList;
    }

    /**
     * Replaces the words and discards all typed answers and meanings, resizing both lists to the
     * new count. It does not call notifyDataSetChanged.
     */
    public void setData(List<WordTestItemData> wordList) {
        this.wordList = wordList;
        userWordList.clear();
        for (int i = 0; i < wordList.size(); i++) {
            userWordList.add("");
        }
        userMeaningList.clear();
        for (int i = 0; i < wordList.size(); i++) {
            userMeaningList.add("");
        }
    }

    @Override
    public int getCount() {
        return wordList.size();
    }

    @Override
    public Object getItem(int position) {
        return wordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final WordTestItemData wordTestItemData = (WordTestItemData) getItem(position);

        LessonItemHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.test_wordtestitem_item, null);
            holder = new LessonItemHolder();
            holder.quest_sound_bt = (ImageButton) convertView.findViewById(R.id.quest_sound_bt);
            holder.quest_name_et = (EditText) convertView.findViewById(R.id.quest_name_et);
            holder.quest_translation_et = (TextView) convertView.findViewById(R.id.quest_translation_et);
            holder.test_result_img = (ImageView) convertView.findViewById(R.id.test_result_img);
            holder.questIndex = position;
            convertView.setTag(holder);
        } else {
            holder = (LessonItemHolder) convertView.getTag();
        }


        holder.test_result_img.setVisibility(View.GONE);
        holder.quest_name_et.setOnTouchListener(null);
        // Returns false, so touches are not consumed and the box still handles them itself.
        holder.quest_name_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });


        // The watcher from this box's last bind is kept in its tag and removed first. Otherwise
        // the setText calls below would fire it and overwrite the earlier row's slot in
        // userWordList.
        if (holder.quest_name_et.getTag() instanceof TextWatcher) {
            holder.quest_name_et.removeTextChangedListener((TextWatcher) holder.quest_name_et.getTag());
        }
        // state: 0 = preview, 1 = testing, 2 = result
        if (state == 0) {
            mFocusPosition = -1;
            holder.quest_name_et.setText(wordTestItemData.getWord());
            holder.quest_translation_et.setText(wordTestItemData.getMeaning());
            holder.quest_name_et.setEnabled(false);
            holder.quest_translation_et.setEnabled(false);
            if (isPass){
                if (wordTestItemData.getTest_right().equals("1")) {
                    holder.quest_name_et.setTextColor(Color.parseColor("#4CAF50"));
                    holder.quest_translation_et.setTextColor(Color.parseColor("#4CAF50"));
                } else {
                    holder.quest_name_et.setTextColor(Color.parseColor("#666666"));
                    holder.quest_translation_et.setTextColor(Color.parseColor("#666666"));
                }
            }else{
                holder.quest_name_et.setTextColor(Color.parseColor("#666666"));
                holder.quest_translation_et.setTextColor(Color.parseColor("#666666"));
            }
            holder.test_result_img.setVisibility(View.INVISIBLE);
        } else if (state == 1) {
            if (position >= mTestHolders.size()) {
                mTestHolders.add(holder);
            }
            holder.quest_name_et.setEnabled(true);
            holder.quest_translation_et.setEnabled(false);
            holder.test_result_img.setVisibility(View.INVISIBLE);
            userMeaningList.set(position, wordTestItemData.getMeaning());
            holder.quest_name_et.clearFocus();
            // Cleared and then refilled from userWordList, so a recycled box never shows another
            // row's answer. Both calls happen before the new watcher is attached, so they record
            // nothing.
            holder.quest_name_et.setText("");
            holder.quest_translation_et.setText(wordTestItemData.getMeaning());
            holder.quest_name_et.setHint("请输入单词");
            if (userWordList.get(position).length() > 0) {
                holder.quest_name_et.setText(userWordList.get(position));
            }
            SimpeTextWather watcher = new SimpeTextWather() {
                @Override
                public void afterTextChanged(Editable s) {
                    String content = s.toString().trim();
                    userWordList.set(position, content);
                    mFocusPosition = position;
                    Log.i("WordTest", mFocusPosition + "----change");

                }
            };

            holder.quest_name_et.addTextChangedListener(watcher);
            holder.quest_name_et.setTag(watcher);


            // When nothing has focus yet, the first row takes it.
            if (mFocusPosition == -1 && position == 0) {
                mFocusPosition = 0;
            }
            // Only the row matching mFocusPosition requests focus: after typing in row 3 and a
            // rebind, row 3 gets focus back.
            if (mFocusPosition == position) {
                Log.i("WordTest", mFocusPosition + "----now");
                holder.quest_name_et.requestFocus();
            }
        } else if (state == 2) {
            mFocusPosition = -1;
            holder.quest_translation_et.setText(wordTestItemData.getMeaning());
            holder.quest_name_et.setText(wordTestItemData.getWord());
            holder.quest_translation_et.setEnabled(false);
            holder.quest_name_et.setEnabled(false);
            holder.test_result_img.setVisibility(View.VISIBLE);
            // A test_right of "1" shows the right mark; any other value shows the wrong mark.
            if (wordTestItemData.getTest_right().equals("1")) {
                holder.test_result_img.setImageResource(R.drawable.public_right);
            } else {
                holder.test_result_img.setImageResource(R.drawable.public_wrong);
            }
        }

        // Created lazily once, shared by every row, with this adapter as its callback.
        if (mediaUtil == null) {
            mediaUtil = new MediaUtil(mContext, this);
        }
        holder.quest_sound_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WordTestItemData wordTestItemData = (WordTestItemData) getItem(position);
                // Tapping a different row stops the loaded clip if it is playing, paused or not
                // yet prepared, then starts this row's voice. For example, tapping row 2 when
                // nothing has played: mPlaying is -1 and mPrepared is false, so stopMusic runs,
                // mPlaying becomes 2 and playMusic starts.
                if (mPlaying != position) {
                    if (mediaUtil.isPlaying() || mediaUtil.isPause() || !mPrepared) {
                        mediaUtil.stopMusic();
                    }
                    mPlaying = position;
                    mediaUtil.playMusic(wordTestItemData.getVoice());
                } else {
                    // On the same row, taps are ignored until the clip is prepared. After that
                    // they pause and resume it, and otherwise start the voice again.
                    if (!mPrepared) {
                        return;
                    }
                    if (mediaUtil.isPlaying()) {
                        mediaUtil.pause();
                    } else if (mediaUtil.isPause()) {
                        mediaUtil.play();
                    } else {
                        mediaUtil.playMusic(wordTestItemData.getVoice());
                    }
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    /**
     * Only logs the focused row when one is set and it is not the last row; it changes no state.
     */
    public void onNext() {
        if (mFocusPosition >= 0 && mFocusPosition < wordList.size() - 1) {
            Log.i("WordTest", mFocusPosition + "----pre");
        }
    }

    @Override
    public void onMediaPrepared(int duration) {
        mPrepared = true;
    }

    @Override
    public void onMediaComplete() {
        // Resetting mPlaying means the next tap on any row, including the one just played, takes
        // the start-new-clip branch.
        mPlaying = -1;
        mPrepared = false;
    }

    class LessonItemHolder {
        ImageButton quest_sound_bt;
        EditText quest_name_et;
        TextView quest_translation_et;
        ImageView test_result_img;
        int questIndex;
    }

    /**
     * Empty beforeTextChanged and onTextChanged methods let the watcher in getView override only
     * afterTextChanged.
     */
    public abstract class SimpeTextWather implements TextWatcher {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

    }
}
