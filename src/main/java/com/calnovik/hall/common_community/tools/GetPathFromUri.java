/*
 * Turns a picker Uri into a filesystem path. A file Uri gives its path directly, and a content Uri
 * is queried for the media DATA column. A null Uri, another scheme, a null cursor or a cursor with
 * no rows all give null, so callers must handle null.
 */
package com.calnovik.hall.common_community.tools;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 把选择器返回的Uri换成文件路径: file://直接取路径, content://从媒体库查DATA列
 */
public class GetPathFromUri {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // Only the DATA column is requested, and only the first row is read.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                    }
                } finally {
                    // The cursor is closed whether the read returns a value, finds no row, or
                    // throws because the column is missing.
                    cursor.close();
                }
            }
        }
        return null;
    }
}
