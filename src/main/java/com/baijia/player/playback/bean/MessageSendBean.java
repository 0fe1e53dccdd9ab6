/*
 * Plain data with public fields and no logic: a message nests a User for its sender, so from stays
 * null until something assigns it, and the two times are separate long values.
 */
package com.baijia.player.playback.bean;

/**
 * 回放信令里的一条聊天消息（message_send）：所属课堂、内容、发送人、相对开课的时间、时间戳和频道。
 */
public class MessageSendBean {
    public String classId;
    public String content;
    public User from;
    public String messageType;
    public long offsetTimestamp;
    public long timestamp;
    public String channel;

    /**
     * 发消息的人。
     */
    public static class User {
        public String avatar;
        public int endType;
        public String id;
        public String name;
        public String number;
        public int status;
        public int type;
    }
}
