/*
 * Holds one entry with a post id, a settable title and an isOfficial int that is 0 on a new
 * instance.
 */
package com.calnovik.hall.common_community.bean;

public class StickListDataBean {

    private String post_id;
    private String title;
    private int isOfficial;

    public StickListDataBean() {
    }

    public String getPost_id() {
        return post_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIsOfficial() {
        return isOfficial;
    }

}
