/*
 * Describes one collected entry that can reference a class exercise, an exam or a word library.
 * Getters expose only those three nested objects; id, rec_id, type and user_id have no accessor
 * here.
 */
package com.soldetec.www.module_main.bean;

public class ColItemListData<T> {
    private ColClassExerciseData class_exercise;
    private ColExamData exam;
    private Integer id;
    private Integer rec_id;
    private Integer type;
    private Integer user_id;
    private ColWordLibraryData word_library;

    public ColClassExerciseData getClassExercise() {
        return class_exercise;
    }

    public ColWordLibraryData getWordLibrary() {
        return word_library;
    }

    public ColExamData getExam() {
        return exam;
    }
}
