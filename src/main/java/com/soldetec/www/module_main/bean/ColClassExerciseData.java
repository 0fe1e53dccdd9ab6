/*
 * Offers getters only, for id, name, image, paper_count and done_count. intro and classify_id are
 * stored with no accessor, and the Integer values may be null.
 */
package com.soldetec.www.module_main.bean;

public class ColClassExerciseData {
    private Integer id;
    private String name;
    private String image;
    private Integer paper_count;
    private Integer done_count;
    private String intro;
    private Integer classify_id;

    public Integer getID() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getImage() {
        return this.image;
    }

    public Integer getPaperCount() {
        return this.paper_count;
    }

    public Integer getDoneCount() {
        return this.done_count;
    }
}
