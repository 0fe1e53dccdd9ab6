/*
 * Shows a progress dialog and downloads url into the app's external downloads directory. onCreate
 * builds the views and starts a background thread running download. That thread streams the body
 * to the file and posts each UI change through a main-looper Handler. isDownloaded checks the same
 * directory and name, so it finds files this dialog saved.
 */
package com.soldetec.www.module_main.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载资料：显示进度，把 url 的文件存到应用的下载目录（名字为空时取 url 的最后一段），完成后显示存放路径。
 */
public class DownloadDialog extends Dialog {

    private final String url;
    private final String fileName;
    /**
     * download runs off the main thread, so the progress bar and text are only touched through
     * posts to this Handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressBar progressBar;
    private TextView stateTv;

    public DownloadDialog(Context context, String url, String fileName) {
        super(context);
        this.url = url;
        // With no name given, the text after the last '/' is used: "a/b/c.pdf" gives "c.pdf". With
        // no '/', lastIndexOf returns -1 and the whole url is used.
        this.fileName = TextUtils.isEmpty(fileName) ? url.substring(url.lastIndexOf('/') + 1) : fileName;
    }

    /** 名为 fileName 的资料是否已下载到下载目录。 */
    public static boolean isDownloaded(Context context, String fileName) {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName).exists();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("下载资料");
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        stateTv = new TextView(getContext());
        stateTv.setText("正在下载 " + fileName);
        layout.addView(progressBar);
        layout.addView(stateTv);
        setContentView(layout);
        // The thread starts only once the views exist, because its posts use progressBar and
        // stateTv.
        new Thread(this::download).start();
    }

    private void download() {
        File file = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        // try-with-resources closes the response on every path.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                // A non-2xx status goes to the outer catch before the file is opened, so nothing
                // is left on disk.
                throw new java.io.IOException("HTTP " + response.code());
            }
            // contentLength is -1 when the length is unknown.
            long total = response.body().contentLength();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                // read returns -1 at end of stream, which ends the loop.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Example: 4096 of 8192 bytes gives 50. With an unknown total the bar stays at
                    // 0 until the end.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    handler.post(() -> progressBar.setProgress(percent));
                }
            } catch (Exception e) {
                // The partial file is removed so isDownloaded does not report it. The exception is
                // then rethrown so the outer catch shows the failure.
                file.delete();
                throw e;
            }
            // Posted only after both streams are closed, so the file is complete when its path is
            // shown.
            handler.post(() -> {
                progressBar.setProgress(100);
                stateTv.setText("已下载到 " + file.getAbsolutePath());
            });
        } catch (Exception e) {
            handler.post(() -> stateTv.setText("下载失败"));
        }
    }
}
