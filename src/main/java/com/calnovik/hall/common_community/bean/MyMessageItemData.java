/*
 * Message entry with a read state and sender details. The getters return the boxed fields
 * directly, so they can return null.
 */
package com.calnovik.hall.common_community.bean;

public class MyMessageItemData {

    private Integer id;
    private String message_title;
    private Integer message_classify;
    private Integer is_read;
    private Integer from_user_id;
    private String from_user_nickname;
    private Integer third_id;

    private Integer created_at = 0;
    private int sub_type = 0;

    public MyMessageItemData() {
    }

    public int getSubType() {
        return sub_type;
    }

    public Integer getID() {
        return id;
    }

    public String getTitle() {
        return message_title;
    }

    public Integer getClassify() {
        return message_classify;
    }

    public Integer getFromUser() {
        return from_user_id;
    }

    public String getUserName() {
        return from_user_nickname;
    }

    public Integer getIsRead() {
        return is_read;
    }

    public Integer getThirdID() {
        return third_id;
    }

    /**
     * Marks the message as read locally by setting is_read to 1; nothing else is updated.
     */
    public void setRead() {
        is_read = 1;
    }

    /**
     * A null created_at counts as 0. Otherwise seconds become milliseconds in long arithmetic, so
     * 5 gives 5000.
     */
    public Long getCreateTime() {
        return (long)(created_at == null ? 0 : created_at) * 1000l;
    }
}
