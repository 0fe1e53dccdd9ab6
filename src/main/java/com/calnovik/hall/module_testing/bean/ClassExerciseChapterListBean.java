/*
 * Describes an after-class exercise with its summary fields, collection flag and chapter tree.
 * getCollect and getIsCollect read the same is_collect field, and setIsCollect is the only setter,
 * so the collection flag is the only value callers can change after the object is built.
 */
package com.calnovik.hall.module_testing.bean;

import java.util.ArrayList;
import java.util.List;

public class ClassExerciseChapterListBean {
    private Integer id = Integer.valueOf(0);
    private String name = "";
    private Integer classify_id = Integer.valueOf(0);
    private String intro = "";
    private String image = "";
    private Integer is_collect = Integer.valueOf(0);
    private List<ClassExerciseChapterBean> chapters = new ArrayList<>();

    protected ClassExerciseChapterListBean(){}

    public Integer getID() {
        return id;
    }

    public String getTitle() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getImage() {
        return image;
    }

    public List<ClassExerciseChapterBean> getChapters() {
        return chapters;
    }

    public Integer getCollect(){ return is_collect; }
    public void setIsCollect(Integer isCollect){ is_collect = isCollect; }
    public Integer getIsCollect(){ return is_collect; }

}
