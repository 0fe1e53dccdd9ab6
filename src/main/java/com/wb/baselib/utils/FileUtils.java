/*
 * Turns a picked image's Uri into a file path, and writes bitmaps as JPEG files in the app cache.
 */
package com.wb.baselib.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.wb.baselib.app.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具:选图返回的 Uri 转本地路径,位图存为文件
 */
public class FileUtils {

    /**
     * 选图返回的 Uri 对应的本地文件路径
     */
    public static String getImg(Context context, Uri uri) {
        // A file Uri already holds the path. Other Uris, such as content Uris, are looked up
        // through the media DATA column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        String path = null;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
            } finally {
                cursor.close();
            }
        }
        // This is null when the query returns no cursor or no rows. getColumnIndexOrThrow throws
        // if the provider lacks the column.
        return path;
    }

    /**
     * 位图以 JPEG 存入应用缓存目录,文件名为 name.jpg,返回文件路径
     */
    public static String saveBitmap(Bitmap bitmap, String name) throws IOException {
        // An existing file with the same name is overwritten, because the stream opens without
        // append.
        File file = new File(AppUtils.getContext().getCacheDir(), name + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }
}
