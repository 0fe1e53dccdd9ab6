/*
 * Holds one chapter of an after-class exercise, with nested child chapters forming a tree. Scalar
 * fields start at 0 or an empty string, so their getters return those values until populated,
 * while child has no default and may be null.
 */
package com.calnovik.hall.module_testing.bean;

import java.util.List;

public class ClassExerciseChapterBean {
    private Integer id = Integer.valueOf(0);
    private Integer parent_id = Integer.valueOf(0);
    private Integer classroom_exercise_id = Integer.valueOf(0);
    private String title = "";
    private Integer serial_num = Integer.valueOf(0);
    private Integer finish = Integer.valueOf(0);
    private List<ClassExerciseChapterBean> child;

    public Integer getID() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<ClassExerciseChapterBean> getChildren() {
        return child;
    }

    public Integer getExerciseID() {
        return classroom_exercise_id;
    }

    public Integer getFinish() {
        return finish;
    }
}
