/*
 * Stand-in for the shuyu textutillib library (com.shuyu.textutillib.listener.SpanTopicCallBack), which no
 * registry serves.
 */
package com.shuyu.textutillib.listener;

import android.view.View;

import com.shuyu.textutillib.model.TopicModel;

/**
 * 点击 #话题#
 */
public interface SpanTopicCallBack {
    void onClick(View view, TopicModel topicModel);
}
