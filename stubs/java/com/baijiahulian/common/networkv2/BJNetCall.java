/*
 * Stand-in for the BaijiaYun SDK's call (com.baijiahulian.common.networkv2), over OkHttp. Async
 * callbacks run on OkHttp's thread.
 */
package com.baijiahulian.common.networkv2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BJNetCall {

    private final OkHttpClient client;
    private final Request request;
    private final File downloadFile;

    BJNetCall(OkHttpClient client, Request request, File downloadFile) {
        this.client = client;
        this.request = request;
        this.downloadFile = downloadFile;
    }

    public BJResponse executeSync(Object tag) throws IOException {
        return new BJResponse(newCall(tag).execute());
    }

    public void executeAsync(Object tag, final BJNetCallback callback) {
        newCall(tag).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(new HttpException(e.getMessage(), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                callback.onResponse(new BJResponse(response));
            }
        });
    }

    /** Downloads the body into the call's file, reporting progress as it goes. */
    public void executeAsync(Object tag, final BJDownloadCallback callback) {
        newCall(tag).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(new HttpException(e.getMessage(), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    callback.onFailure(new HttpException(response.code() + " " + response.message(), null));
                    return;
                }
                File file = downloadFile.isDirectory() ? new File(downloadFile, md5Hex(request.url().toString())) : downloadFile;
                long total = response.body().contentLength();
                long done = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        callback.onProgress(done, total);
                    }
                } catch (IOException e) {
                    callback.onFailure(new HttpException(e.getMessage(), e));
                    return;
                }
                callback.onDownloadFinish(new BJResponse(response), file);
            }
        });
    }

    private Call newCall(Object tag) {
        return client.newCall(request.newBuilder().tag(tag).build());
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
