/*
 * Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal.RxGalleryFinal), which no registry
 * serves. openGallery() lists the device's pictures (or videos, after video()) from MediaStore in a
 * dialog; the one tapped is sent to the subscribed RxBusResultDisposable.
 */
package cn.finalteam.rxgalleryfinal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import io.reactivex.Observable;

/**
 * 图库：从系统媒体库中选一个文件
 */
public class RxGalleryFinal {
    private final Context mContext;
    private boolean mVideo;
    private RxBusResultDisposable<ImageMultipleResultEvent> mResult;

    private RxGalleryFinal(Context context) {
        mContext = context;
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    /** The list shows names only, so any loader will do. */
    public RxGalleryFinal imageLoader(ImageLoaderType imageLoaderType) {
        return this;
    }

    /** Lists videos instead of pictures. */
    public RxGalleryFinal video() {
        mVideo = true;
        return this;
    }

    /** Videos are picked straight from the list, with no separate preview step. */
    public RxGalleryFinal videoPreview() {
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultDisposable<ImageMultipleResultEvent> result) {
        mResult = result;
        return this;
    }

    /** Shows the list, newest first; tapping one delivers it. */
    public void openGallery() {
        Uri uri = mVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        final List<String> paths = new ArrayList<>();
        List<String> names = new ArrayList<>();
        Cursor cursor = mContext.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME},
                null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
                names.add(cursor.getString(1));
            }
            cursor.close();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setTitle(mVideo ? "选择视频" : "选择图片");
        if (paths.isEmpty()) {
            builder.setMessage(mVideo ? "没有找到视频" : "没有找到图片");
        } else {
            builder.setItems(names.toArray(new CharSequence[0]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mResult != null) {
                        List<MediaBean> picked = Collections.singletonList(new MediaBean(paths.get(which)));
                        Observable.just(new ImageMultipleResultEvent(picked)).subscribe(mResult);
                    }
                }
            });
        }
        builder.setNegativeButton("取消", null).show();
    }
}
