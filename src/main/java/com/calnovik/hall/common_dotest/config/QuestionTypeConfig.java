/*
 * Integer codes identifying question types, kept in a source-retained annotation so they act only
 * as plain constants. Codes below 100 are standalone questions. Codes from 101 up are material
 * questions with sub-questions, which AnswerSheetFragment tells apart by comparing the type with
 * 100.
 */
package com.calnovik.hall.common_dotest.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Description:每一套试题内部包含的题目
 */
@Retention(RetentionPolicy.SOURCE)
public @interface QuestionTypeConfig {

    /**
     * 单选题
     */
    int RADIO_CHOICE = 1;

    /**
     * 多选
     */
    int MULITSELECT_CHOICE = 2;

    /**
     * 不定项题目
     */
    int MULITSELECT_CHOICE_BDX = 3;

    int TEST_PDT = 4;

    int TEST_TKT = 5;

    int TEST_LXT = 6;

    int MATERIAL_WXTK = 7;

    int TRANSLATION = 8;

    int ESSAY_QUESTION = 9;

    int TEST_WRITING = 10;

    /**
     * 阅读理解
     */
    int TEST_READING = 101;

    /**
     * 听力训练
     */
    int TEST_LISTENING = 102;

    /**
     * 材料题下的单项选择
     */
    int MATERIAL_RADIO_CHOICE = 103;

    /**
     * 材料题下的多项选择
     */
    int MATERIAL_MULITSELECT_CHOICE = 104;
}
