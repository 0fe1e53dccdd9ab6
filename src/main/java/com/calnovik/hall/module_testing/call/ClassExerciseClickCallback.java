/*
 * Groups three click listeners, for an exercise type, a chapter and a paper. Each passes the ids
 * and titles its target screen needs.
 */
package com.calnovik.hall.module_testing.call;

public interface ClassExerciseClickCallback {
    /**
     * 点击类型
     */
    interface ExerciseClick {
        void onExerciseClick(Integer exerciseId, String exerciseTitle);
    }

    /**
     * 点击章节
     */
    interface ExerciseChapterClick {
        void onExerciseChapterClick(Integer chapterId, String chapterTitle);
    }

    /**
     * 点击试卷
     */
    interface ExercisePaperClick {
        void onExercisePaperClick(Integer position, Integer paperId, Integer reportId);
    }
}
