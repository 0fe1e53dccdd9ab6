/*
 * Stand-in for the shuyu textutillib library (com.shuyu.textutillib.RichEditBuilder), which no
 * registry serves: sets up a RichEditText.
 */
package com.shuyu.textutillib;

import android.graphics.Color;

import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.List;

/**
 * RichEditText 的配置：用户和话题列表（输入框往里添加）、颜色、@/# 监听。
 */
public class RichEditBuilder {
    private RichEditText mEditText;
    private List<UserModel> mUserModels;
    private List<TopicModel> mTopicModels;
    private String mColorAtUser = "#0000FF";
    private String mColorTopic = "#0000FF";
    private OnEditTextUtilJumpListener mJumpListener;

    public RichEditBuilder setEditText(RichEditText editText) {
        mEditText = editText;
        return this;
    }

    public RichEditBuilder setUserModels(List<UserModel> userModels) {
        mUserModels = userModels;
        return this;
    }

    public RichEditBuilder setTopicModels(List<TopicModel> topicModels) {
        mTopicModels = topicModels;
        return this;
    }

    public RichEditBuilder setColorAtUser(String colorAtUser) {
        mColorAtUser = colorAtUser;
        return this;
    }

    public RichEditBuilder setColorTopic(String colorTopic) {
        mColorTopic = colorTopic;
        return this;
    }

    public RichEditBuilder setEditTextAtUtilJumpListener(OnEditTextUtilJumpListener listener) {
        mJumpListener = listener;
        return this;
    }

    /** Applies the settings to the edit text. */
    public void builder() {
        mEditText.setup(mUserModels, mTopicModels, Color.parseColor(mColorAtUser),
                Color.parseColor(mColorTopic), mJumpListener);
    }
}
