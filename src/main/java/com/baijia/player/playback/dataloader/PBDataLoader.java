/*
 * Fetches playback data over HTTP: room info, signal files and emoji info, each offered both as a
 * callback method and as an RxJava Observable. Callback variants run the call asynchronously and
 * report through the private onResponse and onFailure helpers, which post to the main thread via
 * DispatchAsync. Observable variants run the call synchronously inside subscribe, so the
 * subscribing thread does the network work. All requests come from one BJNetRequestManager built
 * in the constructor, and the token, encrypt type, download flag and user agent are read from
 * instance state when each request is built, so their setters must be called before loading.
 */
package com.baijia.player.playback.dataloader;

import android.text.TextUtils;

import com.baijia.player.playback.bean.Data;
import com.baijia.player.playback.bean.ExpressionBean;
import com.baijia.player.playback.bean.PBRoomData;
import com.baijia.player.playback.util.PBJsonUtils;
import com.baijia.player.playback.util.PBUtils;
import com.baijiahulian.common.networkv2.BJDownloadCallback;
import com.baijiahulian.common.networkv2.BJNetCall;
import com.baijiahulian.common.networkv2.BJNetCallback;
import com.baijiahulian.common.networkv2.BJNetRequestManager;
import com.baijiahulian.common.networkv2.BJNetworkClient;
import com.baijiahulian.common.networkv2.BJRequestBody;
import com.baijiahulian.common.networkv2.BJResponse;
import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.livecore.context.LPError;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;

import rx.Observable;
import rx.Subscriber;

/**
 * 负责获取回放所需的数据
 */

public class PBDataLoader {

    /**
     * Results reach these methods on the main thread through DispatchAsync, and nothing is
     * delivered when the callback passed to a load method is null.
     */
    public interface PBDataLoadCallback<T> {
        void onSuccess(T data);
        void onFailure(LPError error);
    }

    // 网络相关
    private String mRequestToken;
    /**
     * Built once in the constructor; every POST and download call in this class is created from
     * it.
     */
    private BJNetRequestManager mRequestManager;
    /**
     * Sent as use_encrypt on each room-info request; the constructors that take no encrypt type
     * use 1.
     */
    private int encryptType;
    /**
     * Indexed by the deploy argument: 0 picks the test base URL, 1 the beta one and 2 the main
     * one, so any other deploy value throws ArrayIndexOutOfBoundsException in getBaseUrl.
     */
    private final String[] host = {
            PlaybackConstants.BASE_TEST_URL + "/appapi/playback/getPlayInfo",
            PlaybackConstants.BASE_BETA_URL + "/appapi/playback/getPlayInfo",
            PlaybackConstants.BASE_URL + "/appapi/playback/getPlayInfo"};
    private final String[] customHost = {
            ".test-at.baijiayun.com/appapi/playback/getPlayInfo",
            ".beta-at.baijiayun.com/appapi/playback/getPlayInfo",
            ".at.baijiayun.com/appapi/playback/getPlayInfo"};

    /**
     * Same deploy indexing as host, but for the emoji info endpoint used by getEmojiInfo and
     * getEmojiInfoObservable.
     */
    private final String[] emojiHost = {
            PlaybackConstants.BASE_TEST_URL + "/appapi/playback/getExpressionInfo",
            PlaybackConstants.BASE_BETA_URL + "/appapi/playback/getExpressionInfo",
            PlaybackConstants.BASE_URL + "/appapi/playback/getExpressionInfo",
    };
    /**
     * Custom-domain suffixes for the emoji endpoint, combined in getEmojiBaseUrl the same way as
     * customHost.
     */
    private final String[] customEmojiHost = {
            ".test-at.baijiayun.com/appapi/playback/getExpressionInfo",
            ".beta-at.baijiayun.com/appapi/playback/getExpressionInfo",
            ".at.baijiayun.com/appapi/playback/getExpressionInfo", };

    /**
     * When null, requests send an empty User-Agent header; otherwise the value goes through
     * PBUtils.encodeHeadInfo first.
     */
    private String uaString;

    /**
     * A single shared error instance, reported for socket timeouts and null responses, and for
     * unknown hosts in the Observable room load.
     */
    private LPError mNoNetWorkException = new LPError(-1, "连接超时,请检查网络连接");

    //是否下载模式(0-不是 1-是)
    private int isDownload;

    public String getUaString() {
        return uaString;
    }

    public void setUaString(String uaString) {
        this.uaString = uaString;
    }

    /**
     * Uses an empty token and encrypt type 1; since the token is read when a request is built,
     * setRequestToken can still supply it before loadRoomInfo.
     */
    public PBDataLoader(){
        this("", 1);
    }

    public PBDataLoader(int encryptType){
        this("", encryptType);
    }

    public PBDataLoader(String requestToken){
        this(requestToken, 1);
    }

    /**
     * Builds the HTTP client with logging off and certificate checking not disabled, then wraps it
     * in the request manager shared by every load.
     */
    public PBDataLoader(String requestToken, int encryptType){
        super();
        mRequestToken = requestToken;
        BJNetworkClient httpClient = new BJNetworkClient.Builder()
                .setEnableLog(false)
                .setUnCheckCertificate(false)
                .build();
        mRequestManager = new BJNetRequestManager(httpClient);
        this.encryptType = encryptType;
    }


    public void setRequestToken(String requestToken) {
        mRequestToken = requestToken;
    }

    public String getRequestToken() {
        return mRequestToken;
    }

    /**
     * 设置否下载模式
     * @param isDownload 0-不是下载模式 1-下载模式
     */
    public void setIsDownload(int isDownload){
        // Stored unchanged and sent as is_download on the next room-info request; until set, the
        // int field is 0.
        this.isDownload = isDownload;
    }

    /**
     * 下载并解析roomData
     */
    public void loadRoomInfo(String classId, long roomId, int deploy, final PBDataLoadCallback<PBRoomData> callback) {
        // create body
        Map<String, String> params = new HashMap<>();
        // session_id is added only when roomId is 0 or more, so a roomId of -1 sends class_id,
        // token and the fixed fields without any session.
        params.put("class_id", classId);
        if (roomId >= 0) {
            params.put("session_id", String.valueOf(roomId));
        }
        params.put("token", mRequestToken);
        params.put("type", String.valueOf(1));
        params.put("skip_verify", String.valueOf(1));
        params.put("ver", String.valueOf(3));
        params.put("use_encrypt", String.valueOf(encryptType));
        params.put("client_type", "android");
        params.put("is_download", String.valueOf(isDownload));
        BJRequestBody body = BJRequestBody.createWithFormEncode(params);

        Map<String, String> header = new HashMap<>();
        // An unset user agent still sends the header, with an empty value.
        header.put("User-Agent", getUaString() == null ? "" : PBUtils.encodeHeadInfo(getUaString()));
        // deploy picks the endpoint through getBaseUrl, so it must be 0, 1 or 2.
        BJNetCall call = mRequestManager.newPostCall(getBaseUrl(deploy), body, header);
        // Runs asynchronously; every branch below reports through the private helpers so the
        // caller's callback runs on the main thread.
        call.executeAsync(PBDataLoader.this, new BJNetCallback() {
            @Override
            public void onFailure(HttpException e) {
                // Transport failures are turned into an LPError by PBUtils.convertException.
                PBDataLoader.this.onFailure(PBUtils.convertException(e), callback);
            }

            @Override
            public void onResponse(BJResponse response) {
                try {
                    if (response.isSuccessful()) {
                        // 解析json
                        Data data = PBJsonUtils.parseString(response.getResponseString(), Data.class);
                        // A body code of 0 makes data.roomData the success value; any other code
                        // becomes an LPError carrying the server's code and message.
                        if (data.code == 0) {
                            PBDataLoader.this.onResponse(data.roomData, callback);
                        } else {
                            PBDataLoader.this.onFailure(new LPError(data.code, data.message), callback);
                        }
                    } else {
                        // A non-successful HTTP status is reported with the HTTP code and message
                        // rather than a parsed body.
                        PBDataLoader.this.onFailure(new LPError(response.code(), response.message()), callback);
                    }
                } catch (Exception e) {
                    // Exceptions from reading or parsing the body land here: a socket timeout maps
                    // to the shared no-network error, and anything else keeps the HTTP code with
                    // the exception message.
                    if (e instanceof SocketTimeoutException) {
                        PBDataLoader.this.onFailure(mNoNetWorkException, callback);
                    } else {
                        PBDataLoader.this.onFailure(new LPError(response.code(), e.getMessage()), callback);
                    }
                }
            }
        });
    }

    /**
     * Sends the same request as loadRoomInfo, but only when subscribed and blocking the
     * subscribing thread, so subscribe on a background scheduler; success emits onNext without
     * onCompleted.
     */
    public Observable<PBRoomData> getLoadRoomInfoObservable(final String classId, final long roomId, final int deploy) {
        return Observable.create(new Observable.OnSubscribe<PBRoomData>() {
            @Override
            public void call(Subscriber<? super PBRoomData> subscriber) {
                // create body
                Map<String, String> params = new HashMap<>();
                // Same form parameters and session_id rule as loadRoomInfo.
                params.put("class_id", classId);
                if (roomId >= 0) {
                    params.put("session_id", String.valueOf(roomId));
                }
                params.put("token", mRequestToken);
                params.put("type", String.valueOf(1));
                params.put("skip_verify", String.valueOf(1));
                params.put("ver", String.valueOf(3));
                params.put("use_encrypt", String.valueOf(encryptType));
                params.put("client_type", "android");
                params.put("is_download", String.valueOf(isDownload));
                BJRequestBody body = BJRequestBody.createWithFormEncode(params);

                Map<String, String> header = new HashMap<>();
                header.put("User-Agent", getUaString() == null ? "" : PBUtils.encodeHeadInfo(getUaString()));
                BJNetCall call = mRequestManager.newPostCall(getBaseUrl(deploy), body, header);
                try {
                    BJResponse response = call.executeSync(PBDataLoader.this);
                    // A null response is reported as the shared no-network error.
                    if (response == null) {
                        subscriber.onError(mNoNetWorkException);
                        return;
                    }

                    if (response.isSuccessful()) {
                        // 解析json
                        Data data = PBJsonUtils.parseString(response.getResponseString(), Data.class);
                        if (data.code == 0) {
                            subscriber.onNext(data.roomData);
                        } else {
                            subscriber.onError(new LPError(data.code, data.message));
                        }
                    } else {
                        subscriber.onError(new LPError(response.code(), response.message()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Both timeouts and unknown hosts map to the no-network error here; any other
                    // exception becomes error code -4 wrapping the exception.
                    if (e instanceof SocketTimeoutException || e instanceof UnknownHostException) {
                        subscriber.onError(mNoNetWorkException);
                    } else {
                        subscriber.onError(new LPError(-4, e));
                    }
                }
            }
        });
    }

    /**
     * 下载signal文件
     */
    public void downloadSignalFile(String signalUrl, File cacheFile, final PBDataLoadCallback<File> callback) {
        // The manager downloads straight into cacheFile; progress is ignored and the File handed
        // back on finish becomes the success value.
        BJNetCall downloadCall = mRequestManager.newDownloadCall(signalUrl, cacheFile, null);

        downloadCall.executeAsync(this, new BJDownloadCallback() {
            @Override
            public void onProgress(long l, long l1) {

            }

            @Override
            public void onDownloadFinish(BJResponse bjResponse, File file) {
                PBDataLoader.this.onResponse(file, callback);
            }

            @Override
            public void onFailure(HttpException e) {
                PBDataLoader.this.onFailure(PBUtils.convertException(e), callback);
            }
        });
    }

    /**
     * 下载signal文件
     * @param signalUrl signal文件的url
     * @param cacheFile 保存的文件，为目录时以url的md5作为文件名
     */
    public Observable<File> getDownloadSignalFileObservable(final String signalUrl, final File cacheFile) {

        // On subscribe, runs the download synchronously and writes the response body to disk
        // itself with Okio.
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                BJNetCall downloadCall = mRequestManager.newDownloadCall(signalUrl, cacheFile, null);

                File saveFile = cacheFile;
                // For a directory the file name is the MD5 hex of the URL, so one URL always maps
                // to one file and a repeat download overwrites it.
                if (cacheFile.isDirectory()) {
                    saveFile = new File(cacheFile, PBUtils.md5Hex(signalUrl));
                }

                BufferedSink sink = null;
                try {
                    BJResponse response = downloadCall.executeSync(PBDataLoader.this);
                    if (response == null) {
                        subscriber.onError(mNoNetWorkException);
                        return;
                    }

                    if (response.isSuccessful()) {
                        // 保存文件
                        sink = Okio.buffer(Okio.sink(saveFile));
                        // Streams the whole body into the target file before emitting it; the sink
                        // is closed in finally on every path.
                        sink.writeAll(response.getResponse().body().source());
                        subscriber.onNext(saveFile);
                    } else {
                        subscriber.onError(new LPError(response.code(), response.message()));
                    }
                } catch (FileNotFoundException notFoundException) {
                    // Opening saveFile for writing can throw this; it is reported with the same -4
                    // code as other I/O errors.
                    subscriber.onError(new LPError(-4, notFoundException));
                } catch (IOException e) {
                    subscriber.onError(new LPError(-4, e));
                } finally {
                    Util.closeQuietly(sink);
                }
            }
        });
    }

    /**
     * Posts only class_id to the emoji endpoint for the deploy index and binds the body to an
     * ExpressionBean with Gson; no token is sent and the parsed body has no code check.
     */
    public void getEmojiInfo(int deploy, String classId, final PBDataLoadCallback<ExpressionBean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("class_id", classId);
        BJRequestBody body = BJRequestBody.createWithFormEncode(params);
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", getUaString() == null? "" : PBUtils.encodeHeadInfo(getUaString()));
        BJNetCall call = mRequestManager.newPostCall(getEmojiBaseUrl(deploy), body, headers);
        call.executeAsync(this, new BJNetCallback() {
            @Override
            public void onFailure(HttpException e) {
                PBDataLoader.this.onFailure(PBUtils.convertException(e), callback);
            }

            @Override
            public void onResponse(BJResponse response) {
                // A successful response with an empty body is reported as a failure with the HTTP
                // code and message; a null response becomes the shared no-network error.
                if (response != null && response.isSuccessful()) {
                    try {
                        String responseString = response.getResponseString();
                        if(!TextUtils.isEmpty(responseString)){
                            ExpressionBean expressionBean  = new Gson().fromJson(responseString, ExpressionBean.class);
                            PBDataLoader.this.onResponse(expressionBean, callback);
                        } else {
                            PBDataLoader.this.onFailure(new LPError(response.code(), response.message()), callback);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Reading the body can throw IOException, reported as error code -4.
                        PBDataLoader.this.onFailure(new LPError(-4, e), callback);
                    }
                } else if (response == null) {
                    PBDataLoader.this.onFailure(mNoNetWorkException, callback);
                } else {
                    PBDataLoader.this.onFailure(new LPError(response.code(), response.message()), callback);
                }
            }
        });
    }

    /**
     * Synchronous counterpart of getEmojiInfo that runs on subscribe; the same empty-body and
     * null-response rules apply, and success emits onNext without onCompleted.
     */
    public Observable<ExpressionBean> getEmojiInfoObservable(final int deploy, final String classId) {
        return Observable.create(new Observable.OnSubscribe<ExpressionBean>() {
            @Override
            public void call(Subscriber<? super ExpressionBean> subscriber) {
                Map<String, String> params = new HashMap<>();
                params.put("class_id", classId);
                BJRequestBody body = BJRequestBody.createWithFormEncode(params);
                Map<String, String> headers = new HashMap<>();
                headers.put("User-Agent", getUaString() == null ? "" : PBUtils.encodeHeadInfo(getUaString()));
                BJNetCall call = mRequestManager.newPostCall(getEmojiBaseUrl(deploy), body, headers);
                try {
                    BJResponse response = call.executeSync(this);
                    if (response == null) {
                        subscriber.onError(mNoNetWorkException);
                        return;
                    }
                    if (response.isSuccessful()) {
                        String responseString = response.getResponseString();
                        if (!TextUtils.isEmpty(responseString)) {
                            ExpressionBean expressionBean = new Gson().fromJson(responseString, ExpressionBean.class);
                            subscriber.onNext(expressionBean);
                        } else {
                            subscriber.onError(new LPError(response.code(), response.message()));
                        }
                    } else {
                        subscriber.onError(new LPError(response.code(), response.message()));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(new LPError(-4, e));
                }
            }
        });
    }

    /**
     * The background step does nothing; the error is handed to the callback on the main thread, or
     * dropped if the callback is null.
     */
    private <T> void onFailure(final LPError error, final PBDataLoadCallback<T> callback) {
        DispatchAsync.dispatchAsync(new DispatchAsync.DispatchRunnable() {
            @Override
            public void runInBackground() {
            }

            @Override
            public void runInMain() {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }

    /**
     * Same main-thread hand-off as onFailure, carrying the success value to onSuccess.
     */
    private <T> void onResponse(final T data, final PBDataLoadCallback<T> callback) {
        DispatchAsync.dispatchAsync(new DispatchAsync.DispatchRunnable() {
            @Override
            public void runInBackground() {
            }

            @Override
            public void runInMain() {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }
        });
    }

    private String getBaseUrl(int deploy){
        if(TextUtils.isEmpty(PlaybackConstants.CUSTOM_DOMAIN)){
            return host[deploy];
        } else {
            return "https://".concat(PlaybackConstants.CUSTOM_DOMAIN).concat(customHost[deploy]);
        }
    }

    /**
     * Same selection as getBaseUrl, over the emoji endpoint arrays.
     */
    private String getEmojiBaseUrl(int deploy){
        if(TextUtils.isEmpty(PlaybackConstants.CUSTOM_DOMAIN)){
            return emojiHost[deploy];
        } else {
            return "https://".concat(PlaybackConstants.CUSTOM_DOMAIN).concat(customEmojiHost[deploy]);
        }
    }
}
