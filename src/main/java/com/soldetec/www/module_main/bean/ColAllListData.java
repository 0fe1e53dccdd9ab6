/*
 * Groups three ColItemData entries, for class_exercise, exam and word_library, as returned by
 * getMyAllCollect.
 */
package com.soldetec.www.module_main.bean;

public class ColAllListData {

    private ColItemData class_exercise;
    private ColItemData exam;
    private ColItemData word_library;

    public ColItemData getClassExercise() {
        return class_exercise;
    }

    public ColItemData getWordLibrary() {
        return word_library;
    }

    public ColItemData getExam() {
        return exam;
    }

}
