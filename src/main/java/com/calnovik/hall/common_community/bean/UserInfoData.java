/*
 * Holds a user's id, nickname, avatar, grade, post count, personalized text, an isOfficial int and
 * an is_attention flag string. Only id and is_attention have setters, so the follow flag can be
 * changed locally after construction; isOfficial is 0 on a new instance, and the post count is
 * kept as a string.
 */
package com.calnovik.hall.common_community.bean;

public class UserInfoData {

    private String id;
    private String nickName;
    private String avatar;
    private String grade;
    private String post_count;
    private String personalized;
    private int isOfficial;
    private String is_attention;

    public UserInfoData() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGrade() {
        return grade;
    }

    public String getPost_count() {
        return post_count;
    }

    public String getPersonalized() {
        return personalized;
    }

    public int getIsOfficial() {
        return isOfficial;
    }

    public String getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(String is_attention) {
        this.is_attention = is_attention;
    }

}
