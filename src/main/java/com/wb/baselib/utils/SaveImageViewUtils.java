/*
 * Draws an ImageView into a bitmap of its current size and writes it as a JPEG into the public
 * Pictures folder. It then asks the media scanner to index the file and shows a toast with the
 * outcome.
 */
package com.wb.baselib.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;

/**
 * 把图片控件当前显示的内容存到系统相册目录
 */
public class SaveImageViewUtils {

    private final Activity mActivity;

    public SaveImageViewUtils(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 按控件大小截取显示内容,以 JPEG 存入 Pictures/fileName,通知相册扫描并提示结果
     */
    public void SaveBitmapFromView(ImageView view, String fileName) throws ParseException {
        // A view that has not been laid out yet has a width or height of 0, and createBitmap
        // throws for that.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The name is used as given, so it needs to carry its own extension.
        File file = new File(dir, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (IOException e) {
            ToastUtils.showToast(mActivity, "保存失败");
            return;
        }
        // This is reached only when the write succeeded. The scan broadcast makes gallery apps
        // list the new file.
        mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ToastUtils.showToast(mActivity, "图片已保存至" + file.getAbsolutePath());
    }
}
