/*
 * Integer codes 1 to 8 for question kinds, kept as compile-time constants in an annotation type.
 */
package com.calnovik.hall.model_analysis.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention means the compiler drops any use of this as an annotation, while the int
 * constants are still inlined wherever they are read.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface QuestionTypeConfig {
  //单选
  int RADIO_CHOICE = 1;
  //多选
  int MULITSELECT_CHOICE = 2;
  //不定向
  int MULITSELECT_CHOICE_BDX = 3;
  //判断题
  int TEST_PDT = 4;
  //简答题
  int ESSAY_QUESTION = 5;
  //填空题
  int TEST_TKT = 6;
  //材料单选
  int MATERIAL_RADIO_CHOICE = 7;
  //材料不定项
  int MATERIAL_MULITSELECT_CHOICE= 8;
}
