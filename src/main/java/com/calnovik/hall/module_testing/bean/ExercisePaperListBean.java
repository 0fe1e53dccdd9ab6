/*
 * Adds a chapter's exercise papers to the chapter fields; getPaperList may return null.
 */
package com.calnovik.hall.module_testing.bean;

import java.util.List;

public class ExercisePaperListBean extends ClassExerciseChapterBean{
    private List<ExercisePaperBean> paper;

    public List<ExercisePaperBean> getPaperList() { return paper; }
}
