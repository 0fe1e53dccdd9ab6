/*
 * Lets the Meiqia chat screens load images through Glide, tied to the activity so that loads stop
 * with it.
 */
package com.wb.baselib.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meiqia.meiqiasdk.imageloader.MQImageLoader;

/**
 * 美洽客服的图片加载（Glide 4）
 */
public class MQGlideImageLoader4 implements MQImageLoader {

    @Override
    public void displayImage(Activity activity, ImageView imageView, String path) {
        Glide.with(activity).load(path).into(imageView);
    }
}
