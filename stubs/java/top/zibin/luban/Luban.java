/*
 * Stand-in for Luban (top.zibin.luban.Luban), which no registry serves: compresses pictures by
 * decoding them at most 1280 px on the long side and re-encoding them as JPEG (quality 60) into the
 * app's cache; files of 100 KB or less are returned as they are.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片压缩
 */
public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final long IGNORE_BYTES = 100 * 1024;

    private final File mTargetDir;
    private final List<File> mFiles = new ArrayList<>();

    private Luban(Context context) {
        mTargetDir = new File(context.getCacheDir(), "luban_disk_cache");
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        mFiles.add(file);
        return this;
    }

    public Luban load(List<String> paths) {
        for (String path : paths) {
            mFiles.add(new File(path));
        }
        return this;
    }

    /** Compresses every loaded file, in order. */
    public List<File> get() throws IOException {
        List<File> results = new ArrayList<>();
        for (File file : mFiles) {
            results.add(compress(file));
        }
        return results;
    }

    /** Compresses the loaded file with this path; null when none was loaded. */
    public File get(String path) throws IOException {
        for (File file : mFiles) {
            if (file.getPath().equals(new File(path).getPath())) {
                return compress(file);
            }
        }
        return null;
    }

    private File compress(File source) throws IOException {
        if (source.length() <= IGNORE_BYTES) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not a picture: " + source);
        }
        // Halve until the long side fits, e.g. 4000 px gives a sample of 4 (1000 px).
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        if (!mTargetDir.isDirectory() && !mTargetDir.mkdirs()) {
            throw new IOException("cannot create " + mTargetDir);
        }
        File target = new File(mTargetDir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        OutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return target;
    }
}
