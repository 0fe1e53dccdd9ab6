/*
 * Holds a user name and avatar together with a gift title and gift image; only userName has a
 * setter, and the other three are read-only once built.
 */
package com.calnovik.hall.common_community.bean;

public class SendGiftBean {

    private String userName;
    private String avatar;
    private String giftTitle;
    private String giftImage;

    public SendGiftBean() {
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGiftTitle() {
        return giftTitle;
    }

    public String getGiftImage() {
        return giftImage;
    }

}
