/*
 * Received-gift record holding the other user's details and a creation time in seconds.
 */
package com.calnovik.hall.common_community.bean;

public class MyGiftBean {

    private String gift_image;
    private String other_user_avatar;
    private String gift_name;
    private String other_user_name;
    private int gift_id = 0;
    private int created_at = 0;
    private int other_user_id = 0;

    public MyGiftBean() {
    }

    public int getUserID() {
        return other_user_id;
    }

    public String getGiftName() {
        return gift_name;
    }

    public String getGiftImage() {
        return gift_image;
    }

    public String getUserName() {
        return other_user_name;
    }

    public String getAvatar() {
        return other_user_avatar;
    }

    /**
     * Casts to long before multiplying so large second counts don't overflow an int: 3,000,000
     * seconds gives 3,000,000,000 ms, which is above the int maximum of 2,147,483,647.
     */
    public Long getTime() {
        return (long)created_at * 1000l;
    }

}
