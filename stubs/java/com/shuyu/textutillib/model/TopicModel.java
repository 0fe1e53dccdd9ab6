/*
 * Stand-in for the shuyu textutillib library (com.shuyu.textutillib.model.TopicModel), which no
 * registry serves: a #topic# kept in rich text.
 */
package com.shuyu.textutillib.model;

/**
 * 话题：名称（不带 #）和 id
 */
public class TopicModel {
    private String topicName;
    private String topicId;

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
