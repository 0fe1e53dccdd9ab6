/*
 * Stand-in for the shuyu textutillib library (com.shuyu.textutillib.listener.SpanAtUserCallBack), which no
 * registry serves.
 */
package com.shuyu.textutillib.listener;

import android.view.View;

import com.shuyu.textutillib.model.UserModel;

/**
 * 点击 @用户
 */
public interface SpanAtUserCallBack {
    void onClick(View view, UserModel userModel);
}
