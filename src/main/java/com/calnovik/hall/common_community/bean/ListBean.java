/*
 * Holds one post as it comes from the server: author fields, text, image and video fields, topic
 * and user lists, the follow and praise flags, and the praise, share and comment counts. It has
 * the same fields as TopicListBean but does not implement Parcelable, so unlike that class it
 * cannot be put into a Bundle or Intent. Only id, user_id, user_name, title, is_attention,
 * is_praise and praise_count have setters, so only these can be changed in place after
 * construction.
 */
package com.calnovik.hall.common_community.bean;

import java.util.List;

public class ListBean {

    private String id;
    private String user_id;
    private String user_name;
    private String avatar;
    private String grade;
    private String college_name;
    private String created_at;
    private String title;
    private String info;
    private List<String> images_url;
    private String video_url;
    private List<GambitUrlBean> gambit_url;
    private List<UserUrlBean> users_url;
    /**
     * The follow and praise flags are strings, not booleans, so callers compare text values rather
     * than test a truth value.
     */
    private String is_attention;
    private String is_praise;
    /**
     * The counts are strings too; only praise_count has a setter, so a local praise change has to
     * write the new count back as a string.
     */
    private String praise_count;
    private String share_count;
    private String comment_count;
    /**
     * The only primitive field, so it is 0 rather than null on a new instance, and no setter
     * exists.
     */
    private int isOfficial;

    public ListBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGrade() {
        return grade;
    }

    public String getCollege_name() {
        return college_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public List<String> getImages_url() {
        return images_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public List<GambitUrlBean> getGambit_url() {
        return gambit_url;
    }

    public List<UserUrlBean> getUsers_url() {
        return users_url;
    }

    public String getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(String is_attention) {
        this.is_attention = is_attention;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }

    public String getPraise_count() {
        return praise_count;
    }

    public void setPraise_count(String praise_count) {
        this.praise_count = praise_count;
    }

    public String getShare_count() {
        return share_count;
    }

    public String getComment_count() {
        return comment_count;
    }

    public int getIsOfficial() {
        return isOfficial;
    }

}
