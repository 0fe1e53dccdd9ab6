/*
 * Holds a collection record's numeric id, type, rec_id and user_id, all defaulting to 0, plus the
 * CollectCourseData course. course has no default and can be null. user_id has no getter.
 */
package com.soldetec.www.module_usering.bean;

public class CollectionItemData {
    private Integer id = 0;
    private Integer type = 0;
    private Integer rec_id = 0;
    private Integer user_id = 0;

    private CollectCourseData course;

    public Integer getID() {
        return this.id;
    }

    public Integer getType() {
        return this.type;
    }

    public Integer getRecID() {
        return this.rec_id;
    }

    public CollectCourseData getCourse() {
        return this.course;
    }

}
