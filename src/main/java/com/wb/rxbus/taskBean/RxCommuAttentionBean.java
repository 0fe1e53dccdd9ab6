/*
 * Holds a user ID and a type as boxed Integers, both null until set; the accessors say UserID
 * while the field is user_id.
 */
package com.wb.rxbus.taskBean;

public class RxCommuAttentionBean {
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUserID(Integer userID) {
        user_id = userID;
    }

    private Integer user_id;
    private Integer type;
    public Integer getUserID() {
        return user_id;
    }
}
