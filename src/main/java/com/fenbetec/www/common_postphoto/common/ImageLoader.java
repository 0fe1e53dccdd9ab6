/*
 * Defines the single call through which picker and viewer draw a picture; an implementation
 * decides how a path is loaded into the ImageView.
 */
package com.fenbetec.www.common_postphoto.common;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载器：选图页、查看页的缩略图都经它显示（由调用方通过 ISNav.init 设置）
 */
public interface ImageLoader {

    void displayImage(Context context, String path, ImageView imageView);
}
