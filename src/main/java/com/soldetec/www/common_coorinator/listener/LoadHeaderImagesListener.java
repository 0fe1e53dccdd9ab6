package com.soldetec.www.common_coorinator.listener;

/**
 * 头部图片的加载方。CoordinatorTabLayout 只保存它，不向它要图片。
 */
public interface LoadHeaderImagesListener {
}
