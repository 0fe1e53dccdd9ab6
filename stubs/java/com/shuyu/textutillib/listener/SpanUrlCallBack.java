/*
 * Stand-in for the shuyu textutillib library (com.shuyu.textutillib.listener.SpanUrlCallBack), which no
 * registry serves.
 */
package com.shuyu.textutillib.listener;

import android.view.View;

/**
 * 点击电话号码或链接
 */
public interface SpanUrlCallBack {
    void phone(View view, String phone);

    void url(View view, String url);
}
