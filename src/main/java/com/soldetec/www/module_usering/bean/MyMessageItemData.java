/*
 * Holds one message entry. setRead marks it read locally by setting is_read to 1, and
 * getCreateTime converts the stored seconds value to milliseconds.
 */
package com.soldetec.www.module_usering.bean;

public class MyMessageItemData {
    /**
     * These Integer fields have no defaults, so their getters return null until the fields are
     * set.
     */
    private Integer id,message_classify,from_user_id,is_read,created_at;
    private String message_title,from_user_nickname;
    private Integer third_id=0;
    private int sub_type=0;

    public int getSubType(){
        return sub_type;
    }

    public Integer getID(){
        return id;
    }

    public String getTitle(){
        return message_title;
    }

    public Integer getClassify(){
        return message_classify;
    }

    public Integer getFromUser(){
        return from_user_id;
    }

    public String getUserName(){
        return from_user_nickname;
    }

    public Integer getIsRead(){
        return is_read;
    }

    public Integer getThirdID(){
        return third_id;
    }

    public void setRead(){
        is_read=1;
    }

    /**
     * created_at must be non-null. longValue() widens to long before the multiply, so values above
     * about 2,147,483 do not overflow int; for example, 2 becomes 2000.
     */
    public Long getCreateTime(){
        return created_at.longValue()*1000L;
    }
}
