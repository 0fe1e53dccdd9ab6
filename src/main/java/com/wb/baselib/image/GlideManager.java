/*
 * Loads network images into ImageViews through Glide as plain, rounded-corner or circular images,
 * and clears Glide's caches. Each load shows the given placeholder while loading and on failure.
 * The shared instance holds no state, and every call builds its own RequestOptions.
 */
package com.wb.baselib.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载(Glide)
 */
public class GlideManager {

    private static GlideManager instance;

    public static GlideManager getInstance() {
        if (instance == null) {
            synchronized (GlideManager.class) {
                instance = new GlideManager();
            }
        }
        return instance;
    }

    /**
     * 加载网络图片,加载中及失败时显示 placeholder
     *
     * @param isCache 是否使用缓存,false 时每次从网络取
     */
    public void setCommonPhoto(ImageView imageView, int placeholder, Context context, String url, boolean isCache) {
        // When isCache is true, DiskCacheStrategy.AUTOMATIC lets Glide decide what to store on
        // disk. When it is false, both the memory cache and the disk cache are skipped.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder)
                .skipMemoryCache(!isCache)
                .diskCacheStrategy(isCache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载圆角图片
     *
     * @param radius 圆角半径(dp)
     */
    public void setRoundPhoto(ImageView imageView, int placeholder, Context context, String url, int radius) {
        // Converts dp to px, rounded to the nearest pixel. Example: radius 8 at density 2.75 gives
        // 22.0 + 0.5 = 22.5, which casts to 22.
        int px = (int) (radius * context.getResources().getDisplayMetrics().density + 0.5f);
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder)
                .transform(new RoundedCorners(px));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载圆形图片(头像)
     */
    public void setGlideRoundTransImage(ImageView imageView, int placeholder, Context context, String url) {
        // circleCrop center-crops the image and masks it to a circle, so no separate transform is
        // needed.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder)
                .circleCrop();
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 清除图片内存缓存和磁盘缓存,返回时已清完
     */
    public void clearCache(final Context context) {
        // Glide requires clearMemory on the main thread and clearDiskCache off it. That is why
        // this method is called from the main thread and the disk work runs on a new thread.
        Glide.get(context).clearMemory();
        Thread clearDisk = new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        });
        clearDisk.start();
        try {
            // join blocks the caller until the disk cache is cleared. If the wait is interrupted,
            // the interrupt flag is restored and the method returns, possibly before clearing has
            // finished.
            clearDisk.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
