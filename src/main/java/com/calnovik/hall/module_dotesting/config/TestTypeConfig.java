package com.calnovik.hall.module_dotesting.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention: the annotation is dropped at compile time, but the int constants stay usable.
 * Value 5 is not assigned.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TestTypeConfig {
    //智能闪题
    int ZNST = 1;
    //模拟考试
    int MNKS = 2;
    //专家来信
    int ZJLX = 3;
    //每日一题
    int MRYT = 4;

    //添加再答
    int TJAGAIN = 7;
    //专家来信再答
    int ZJLXAGAIN = 6;
    //全部再答
    int ALLAGAIN = 8;
    //智能刷题错题
    int ERRORAGAIN = 9;
    //收藏再答
    int SAVEAGAIN = 10;
    //智能刷题全部再答
    int ZNSTAGAIN = 11;


}
