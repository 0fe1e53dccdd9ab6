/*
 * Stand-in for youth banner 1.x (com.youth.banner.loader.ImageLoader), which no registry serves:
 * the app's hook that makes each page's ImageView and loads its image.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * 轮播图的图片加载器
 */
public abstract class ImageLoader {

    /** Loads the image of one banner element into the view. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** Makes the view of one page. */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
