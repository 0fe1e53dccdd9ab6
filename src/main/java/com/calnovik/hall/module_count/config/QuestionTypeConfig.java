package com.calnovik.hall.module_count.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention nothing can read this annotation at runtime. Only its int constants are
 * used.
 */
@Retention(RetentionPolicy.SOURCE) // 注解仅存在于源码中，在class字节码文件中不包含
public @interface QuestionTypeConfig {
    //单选题
    int RADIO_CHOICE = 1;
    //多选题
    int MULITSELECT_CHOICE = 2;
    //不定项选择题
    int MULITSELECT_CHOICE_BDX=3;
    //判断题
    int TEST_PDT = 4;
    //填空题
    int TEST_TKT = 5;
    //连线题
    int TEST_LXT = 6;
    /**
     * Codes 1 to 10 run without gaps, but later types start at 101. Do not treat the codes as one
     * dense range.
     */
    int MATERIAL_WXTK=7;
    //翻译题
    int TRANSLATION=8;
    //问答题
    int ESSAY_QUESTION=9;
    //写作题
    int TEST_WRITING=10;
    //阅读题
    int TEST_READING=101;
    //听力题
    int TEST_LISTENING=102;
    //复合题下面的单选题
    int MATERIAL_RADIO_CHOICE=103;
    //复合题下面的多选
    int MATERIAL_MULITSELECT_CHOICE=104;
}
