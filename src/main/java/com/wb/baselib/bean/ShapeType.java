/*
 * Source-only annotation that restricts an int share channel to QQ, WX or SINA, coded 1, 2 and 3,
 * which differ from ShapeTypeConfig's codes that start at 0.
 */
package com.wb.baselib.bean;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = {
        ShapeType.QQ,
        ShapeType.WX,
        ShapeType.SINA})
@Retention(RetentionPolicy.SOURCE)
/**
 * 分享的渠道 :
 *  1 qq, 2 wechat, 3 weibo
 */
public @interface ShapeType {
    /**
     * QQ
     */
    int QQ = 1;
    /**
     * 微信
     */
    int WX = 2;
    /**
     * 新浪微博
     */
    int SINA = 3;
}
