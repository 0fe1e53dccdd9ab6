/*
 * Reports how much disk the Glide image cache uses. getCacheSize walks the folder named by
 * BaseAppConfig.GLIDE_PATH inside the app cache directory, adds up the length of every file in it,
 * and formats the total as a KB, MB or GB string. One shared instance is kept, and it holds the
 * application context.
 */
package com.wb.baselib.cache;

import android.content.Context;

import com.wb.baselib.appconfig.BaseAppConfig;

import java.io.File;
import java.math.BigDecimal;

/**
 * Glide 磁盘缓存(GlideConfiguration 设置的缓存目录)大小
 */
public class GlideCatchUtil {

    private static GlideCatchUtil instance;
    private final Context mContext;

    private GlideCatchUtil(Context context) {
        this.mContext = context.getApplicationContext();
    }

    public static GlideCatchUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (GlideCatchUtil.class) {
                instance = new GlideCatchUtil(context);
            }
        }
        return instance;
    }

    /**
     * 缓存大小,如 "0.00KB"、"1.25MB"
     */
    public String getCacheSize() {
        return formatSize(getFolderSize(new File(mContext.getCacheDir(), BaseAppConfig.GLIDE_PATH)));
    }

    /**
     * A missing folder gives null from listFiles, and File.length of a missing file is 0, so an
     * absent cache reads as 0 bytes. Subfolders are summed recursively.
     */
    private long getFolderSize(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    /**
     * Example: 1,310,720 bytes is 1280 KB, which is not below 1024, so it becomes 1.25 and shows
     * as "1.25MB". 0 bytes shows as "0.00KB".
     */
    private String formatSize(double size) {
        double kb = size / 1024;
        if (kb < 1024) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(mb / 1024).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
