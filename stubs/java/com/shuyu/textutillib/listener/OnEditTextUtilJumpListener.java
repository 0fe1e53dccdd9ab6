/*
 * Stand-in for the shuyu textutillib library (com.shuyu.textutillib.listener.OnEditTextUtilJumpListener), which no
 * registry serves.
 */
package com.shuyu.textutillib.listener;

/**
 * 输入框里敲了 @ 或 #
 */
public interface OnEditTextUtilJumpListener {
    void notifyAt();

    void notifyTopic();
}
