/*
 * Holds id, title, image and discuss_count as strings; unlike the other beans here it does not
 * implement Parcelable, and only id and title have setters.
 */
package com.calnovik.hall.common_community.bean;

public class GambitListBean {

    private String id;
    private String title;
    private String image;
    private String discuss_count;

    public GambitListBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public String getDiscuss_count() {
        return discuss_count;
    }

}
