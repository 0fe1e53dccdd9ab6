/*
 * Stand-in for youth banner 1.x (com.youth.banner.listener.OnBannerClickListener), which no
 * registry serves.
 */
package com.youth.banner.listener;

/**
 * 轮播图点击监听；position 从 1 开始。
 */
public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
