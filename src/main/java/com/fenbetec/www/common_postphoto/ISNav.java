/*
 * Single shared entry point for the photo module: it holds the ImageLoader used to draw thumbnails
 * and opens the picker or the viewer screen. Each screen gets its config as a Serializable
 * "config" extra. init has to be called before the picker shows any image, because the picker's
 * adapter calls getImageLoader().displayImage on every picture cell.
 */
package com.fenbetec.www.common_postphoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fenbetec.www.common_postphoto.common.ImageLoader;
import com.fenbetec.www.common_postphoto.config.ISListConfig;
import com.fenbetec.www.common_postphoto.config.ISLookConfig;
import com.fenbetec.www.common_postphoto.ui.ISListActivity;
import com.fenbetec.www.common_postphoto.ui.ISLookActivity;

/**
 * 选图、看图入口
 */
public class ISNav {

    /**
     * Created eagerly when the class loads, so every getInstance call returns this one object and
     * its loader.
     */
    private static final ISNav instance = new ISNav();

    private ImageLoader imageLoader;

    public static ISNav getInstance() {
        return instance;
    }

    public void init(ImageLoader loader) {
        // Replaces any loader set before; until this is called getImageLoader returns null.
        this.imageLoader = loader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * 打开选图页，选中的图片路径以 "result" 返回到 onActivityResult
     */
    public void toListActivity(Activity activity, ISListConfig config, int requestCode) {
        Intent intent = new Intent(activity, ISListActivity.class);
        // The picker reads this back with getSerializableExtra("config"), so the extra key must
        // stay "config" on both sides.
        intent.putExtra("config", config);
        // Started for a result so the chosen paths come back to the caller's onActivityResult with
        // the given requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开查看图片页
     */
    public void toLookPhotoActivity(Context context, ISLookConfig config) {
        Intent intent = new Intent(context, ISLookActivity.class);
        intent.putExtra("config", config);
        // A plain start with no result, since viewing returns nothing to the caller.
        context.startActivity(intent);
    }
}
