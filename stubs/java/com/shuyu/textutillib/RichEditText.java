/*
 * Stand-in for the shuyu textutillib library (com.shuyu.textutillib.RichEditText), which no
 * registry serves: an EditText that keeps the @users and #topics inserted into it, colours them,
 * draws emoji codes as pictures and reports typed "@" and "#".
 */
package com.shuyu.textutillib;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持 @用户、#话题# 和表情的输入框
 */
public class RichEditText extends EditText {
    private List<UserModel> mUsers = new ArrayList<>();
    private List<TopicModel> mTopics = new ArrayList<>();
    private int mAtColor = Color.BLUE;
    private int mTopicColor = Color.BLUE;
    private OnEditTextUtilJumpListener mJumpListener;

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A single typed "@" or "#" asks the screen to pick a user or topic.
                if (mJumpListener != null && count == 1 && before == 0) {
                    char typed = s.charAt(start);
                    if (typed == '@') {
                        mJumpListener.notifyAt();
                    } else if (typed == '#') {
                        mJumpListener.notifyTopic();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                decorate(s);
            }
        });
    }

    /** Called by RichEditBuilder.builder(). */
    void setup(List<UserModel> users, List<TopicModel> topics, int atColor, int topicColor,
               OnEditTextUtilJumpListener jumpListener) {
        if (users != null) {
            mUsers = users;
        }
        if (topics != null) {
            mTopics = topics;
        }
        mAtColor = atColor;
        mTopicColor = topicColor;
        mJumpListener = jumpListener;
        decorate(getText());
    }

    /** Inserts "@name " at the cursor and keeps the user. */
    public void resolveAtResult(UserModel userModel) {
        if (!mUsers.contains(userModel)) {
            mUsers.add(userModel);
        }
        insert("@" + userModel.getUser_name() + " ");
    }

    /** Inserts "#name# " at the cursor and keeps the topic. */
    public void resolveTopicResult(TopicModel topicModel) {
        if (!mTopics.contains(topicModel)) {
            mTopics.add(topicModel);
        }
        insert("#" + topicModel.getTopicName() + "# ");
    }

    private void insert(String text) {
        int start = Math.max(getSelectionStart(), 0);
        int end = Math.max(getSelectionEnd(), 0);
        getText().replace(Math.min(start, end), Math.max(start, end), text);
    }

    /** The kept users whose "@name" is still in the text, each once. */
    public List<UserModel> getRealUserList() {
        List<UserModel> real = new ArrayList<>();
        String text = getText().toString();
        for (UserModel user : mUsers) {
            if (text.contains("@" + user.getUser_name()) && !real.contains(user)) {
                real.add(user);
            }
        }
        return real;
    }

    /** The text as typed, with emoji codes, "@name" and "#topic#" as plain characters. */
    public String getRealText() {
        return getText().toString();
    }

    private void decorate(Spannable text) {
        for (Object span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            text.removeSpan(span);
        }
        for (Object span : text.getSpans(0, text.length(), ImageSpan.class)) {
            text.removeSpan(span);
        }
        String plain = text.toString();
        for (UserModel user : mUsers) {
            colour(text, plain, "@" + user.getUser_name(), mAtColor);
        }
        for (TopicModel topic : mTopics) {
            colour(text, plain, "#" + topic.getTopicName() + "#", mTopicColor);
        }
        SmileUtils.addSmiles(getContext(), text, getLineHeight());
    }

    private static void colour(Spannable text, String plain, String word, int color) {
        for (int at = plain.indexOf(word); at >= 0; at = plain.indexOf(word, at + word.length())) {
            text.setSpan(new ForegroundColorSpan(color), at, at + word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
