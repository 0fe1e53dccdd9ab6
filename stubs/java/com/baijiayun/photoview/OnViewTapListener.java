/*
 * Stand-in for the photoview listener com.baijiayun.photoview.OnViewTapListener of the BaijiaYun SDK, which no
 * registry serves. The app only stores and passes on such a listener; no code calls it, so it
 * declares no callback.
 */
package com.baijiayun.photoview;

/**
 * 课件图片的点击监听
 */
public interface OnViewTapListener {
}
