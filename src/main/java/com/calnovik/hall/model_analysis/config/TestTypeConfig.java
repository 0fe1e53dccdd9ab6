/*
 * Integer codes 1 to 6 for where a test came from; CommonAnalysisModel uses ERRORTEST and SAVETEST
 * to pick its request.
 */
package com.calnovik.hall.model_analysis.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TestTypeConfig {
  //智能试题
  int ZNST = 1;
  //模拟考试
  int MNKS = 2;
  //知识练习
  int ZJLX = 3;
  //每日一题
  int MRYT = 4;
  //错题集
  int ERRORTEST = 5;
  //收藏集
  int SAVETEST = 6;
}
