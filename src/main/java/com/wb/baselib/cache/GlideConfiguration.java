/*
 * Glide module that swaps the default disk cache for one in the app's internal cache directory,
 * named and sized from BaseAppConfig.
 */
package com.wb.baselib.cache;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;
import com.wb.baselib.appconfig.BaseAppConfig;

/**
 * Glide配置
 */

public class GlideConfiguration implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The size is a byte count, so 150000000 gives about 143 MB of disk cache.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, BaseAppConfig.GLIDE_PATH, BaseAppConfig.GLIDE_SIZE));
    }

    /**
     * No components are registered, so Glide keeps its default loaders.
     */
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {

    }
}
