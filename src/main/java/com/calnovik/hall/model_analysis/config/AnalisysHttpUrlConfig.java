/*
 * Relative request paths for the three analysis sources, kept as implicitly public static final
 * interface constants.
 */
package com.calnovik.hall.model_analysis.config;

public interface AnalisysHttpUrlConfig {
  //常规试卷解析
  String COMMONANALISISDATA = "api/question/znst/analysis";
  //错题集解析
  String ERRORALISISDATA = "api/question/error/analysis";
  //收藏集解析
  String SAVELISISDATA = "api/app/analyzing/list";
}
