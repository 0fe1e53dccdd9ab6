/*
 * Builds and holds one OkHttpClient and one Retrofit for the API base URL, and runs RxJava
 * requests through them. The constructor fixes the config, builds the client, then builds the
 * Retrofit on top of that client. Each request passes through the header logger first and then
 * through RequestInterceptor, which adds the logged-in user's token at send time. commonRequest
 * subscribes on the IO scheduler and delivers results on the main thread.
 */
package com.wb.baselib.http;

import android.content.Context;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.appconfig.BaseAppConfig;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.http.exception.MyGsonConverterFactory;
import com.wb.baselib.user.AppLoginUserInfoUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit and OkHttpClient of the app's API (BaseAppConfig.API_URL). newInstance()
 * and getInstance() both return that one manager, so every request shares the client.
 */
public class HttpManager {
    private static HttpManager mInstance;
    Retrofit mRetrofit;
    OkHttpClient okHttpClient;
    /**
     * Set once in the constructor. getClient and getRetrofit read from it the base URL, the
     * converter choice, the logging flag and the fallback sizes.
     */
    HttpConfig mHttpConfig;

    public static HttpManager getInstance() {
        if (mInstance == null) {
            mInstance = new HttpManager();
        }
        return mInstance;
    }

    public static HttpManager newInstance() {
        return getInstance();
    }

    /**
     * Replies go through MyGsonConverterFactory, so a status other than 200 reaches onFail.
     */
    public HttpManager() {
        HttpConfig.HttpConfigBuilder builder = new HttpConfig.HttpConfigBuilder();
        builder.setmBaseUrl(BaseAppConfig.API_URL).setmIsUseLog(true).setUseCustGson(true);
        mHttpConfig = new HttpConfig(builder);
        // The client is built first because getRetrofit hands it to the Retrofit builder. The
        // context from AppUtils supplies the cache directory.
        getRetrofit(getClient(AppUtils.getContext()));
    }

    /**
     * Builds only on the first call. Later calls ignore the client argument and return the stored
     * Retrofit.
     */
    private Retrofit getRetrofit(OkHttpClient client) {
        if (mRetrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(mHttpConfig.getmBaseUrl())
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            if (mHttpConfig.isUseCustGson()) {
                builder.addConverterFactory(MyGsonConverterFactory.create());
            } else {
                builder.addConverterFactory(GsonConverterFactory.create());
            }
            mRetrofit = builder.build();
        }
        return mRetrofit;
    }

    /**
     * Unset values fall back to a 20 MB cache in "OkHttpCache" under the app cache dir and 60 s
     * for the connect, read and write timeouts.
     */
    private OkHttpClient getClient(Context context) {
        if (okHttpClient == null) {
            //日志拦截
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // HEADERS logs the request and response lines with their headers but not the bodies.
            interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);

            int cacheSize = mHttpConfig.getmCacheSize();
            if (cacheSize == 0)
                cacheSize = 20 * 1024 * 1024;
            File cacheFolder = mHttpConfig.getmCacheFolder();
            Cache cache;
            if (cacheFolder == null) {
                cache = new Cache(new File(context.getCacheDir(), "OkHttpCache"), cacheSize);
            } else {
                cache = new Cache(cacheFolder, cacheSize);
            }
            int timeout = mHttpConfig.getmConnectTimeout() == 0 ? 60 : mHttpConfig.getmConnectTimeout();
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(timeout, TimeUnit.SECONDS)
                    .readTimeout(timeout, TimeUnit.SECONDS)
                    .writeTimeout(timeout, TimeUnit.SECONDS)
                    .cache(cache);
            // The logger is added before RequestInterceptor, so it runs first and the request it
            // logs does not yet carry the authorization header.
            if (mHttpConfig.ismIsUseLog()) {
                builder.addInterceptor(interceptor);
            }
            builder.addInterceptor(new RequestInterceptor());
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }

    /**
     * get服务
     */
    public <T> T getService(Class<T> service) {
        // Each call makes a new proxy from the shared Retrofit, so every service uses the same
        // client, cache and interceptors.
        return mRetrofit.create(service);
    }

    /**
     * Runs the request on an IO thread and delivers to the listener on the main thread.
     */
    public void commonRequest(Observable observable, Observer listener) {
        // Subscribing here is what starts the request. The raw types accept any Observable
        // together with any Observer.
        handleThread(observable).subscribe(listener);
    }

    /**
     * While a user is logged in, every request carries the header authorization: bearer{token}.
     */
    private class RequestInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            // The login info is read on every request, so a login or logout takes effect on the
            // next call without rebuilding the client.
            UserLoginBean userLoginInfo = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
            if (userLoginInfo != null) {
                // No space is inserted, so a token abc gives the header value bearerabc.
                builder.addHeader("authorization", "bearer" + userLoginInfo.getUserToken());
            }
            return chain.proceed(builder.build());
        }
    }

    /**
     * observeOn moves onNext and onError to the main thread, so observers can update views
     * directly.
     */
    private Observable handleThread(Observable observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
