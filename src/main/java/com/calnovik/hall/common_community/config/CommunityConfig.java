/*
 * Inherits every path constant of CommunityHttpConfig and adds three listener interfaces that
 * adapters call with a row position plus a user id, topic id or type.
 */
package com.calnovik.hall.common_community.config;

public interface CommunityConfig extends CommunityHttpConfig{
    interface OnAttentionListener {
        void setAttentionListener(int position, String userId);
    }

    interface OnTopicInfoListener {
        void setTopicInfoListener(int position, String topicId);
    }


    interface OnItemSearchListListener {
        void setItemSearchListListener(int position,int type);
    }
}
