/*
 * Builds one Retrofit instance on top of one OkHttpClient for the community endpoints, and runs
 * RxJava requests made through it. The constructor fills an HttpConfig from a builder, creates the
 * client with getClient, then passes it to getRetrofit. Services from getService therefore share
 * one base URL, disk cache, set of timeouts and pair of interceptors. RequestInterceptor attaches
 * the logged-in user's token to each outgoing request. commonRequest subscribes an Observable on
 * the io scheduler and delivers its results on the Android main thread.
 */
package com.calnovik.hall.common_community.http;

import android.content.Context;
import android.util.Log;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.http.HttpConfig;
import com.wb.baselib.http.HttpManager;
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

public class CmiHttpManager {
    /**
     * Shared instance, created lazily by getInstance; the constructor stays public, so other
     * instances with their own client and Retrofit can still be made.
     */
    private static CmiHttpManager mInstance;
    Retrofit mRetrofit;
    OkHttpClient okHttpClient;
    HttpConfig mHttpConfig;

    public static CmiHttpManager getInstance() {
        if (mInstance == null) {
            mInstance = new CmiHttpManager();
        }
        return mInstance;
    }


    public CmiHttpManager() {


        // mHttpConfig must be assigned before getClient and getRetrofit run, because both read
        // cache, timeout, logging and converter settings from it.
        HttpConfig.HttpConfigBuilder builder = new HttpConfig.HttpConfigBuilder();
        builder.setmBaseUrl("https://forum.example/").setmIsUseLog(true).setUseCustGson(true);
        mHttpConfig = new HttpConfig(builder);
        getRetrofit(getClient(AppUtils.getContext()));

    }


    /**
     * Builds Retrofit only on the first call; once mRetrofit is set, later calls ignore the client
     * argument and return the existing instance.
     */
    public Retrofit getRetrofit(OkHttpClient client) {

        if (mRetrofit == null) {

            synchronized (HttpManager.class) {
                Retrofit.Builder builder = new Retrofit.Builder()
                        .baseUrl(mHttpConfig.getmBaseUrl())
                        .client(client)
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                // The custom-Gson flag picks the converter: MyGsonConverterFactory when it is set,
                // as the constructor sets it, and the stock Gson converter otherwise.
                if (mHttpConfig.isUseCustGson()) {
                    builder.addConverterFactory(MyGsonConverterFactory.create());
                } else {
                    builder.addConverterFactory(GsonConverterFactory.create());
                }

                mRetrofit = builder.build();

            }
        }
        return mRetrofit;

    }

    /**
     * Builds the client once and returns that same client afterwards; context is used only to find
     * the default cache directory.
     */
    public OkHttpClient getClient(final Context context) {
        if (okHttpClient == null) {
            synchronized (HttpManager.class) {

                //日志拦截
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);

                int cacheSize = mHttpConfig.getmCacheSize();

                // A cache size of 0 counts as unset and falls back to 20 * 1024 * 1024 =
                // 20,971,520 bytes.
                if (cacheSize == 0)
                    cacheSize = 20 * 1024 * 1024;


                Cache cache;
                File cacheFolder = mHttpConfig.getmCacheFolder();

                // Without a configured folder, the cache lives in an OkHttpCache subfolder of the
                // app's cache directory.
                if (cacheFolder == null) {
                    cache = new Cache(new File(context.getCacheDir(), "OkHttpCache"), cacheSize);
                } else {
                    cache = new Cache(cacheFolder, cacheSize);
                }

                // The one connect-timeout setting feeds the connect, read and write timeouts; a
                // value of 0 becomes 60 seconds for all three.
                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .connectTimeout(mHttpConfig.getmConnectTimeout() == 0 ? 60 : mHttpConfig.getmConnectTimeout(), TimeUnit.SECONDS)
                        .readTimeout(mHttpConfig.getmConnectTimeout() == 0 ? 60 : mHttpConfig.getmConnectTimeout(), TimeUnit.SECONDS)
                        .writeTimeout(mHttpConfig.getmConnectTimeout() == 0 ? 60 : mHttpConfig.getmConnectTimeout(), TimeUnit.SECONDS)
                        .cache(cache);


                // The logging interceptor is added only when logging is on, and it is added before
                // RequestInterceptor, so it logs headers as they are before the token header is
                // attached.
                if (mHttpConfig.ismIsUseLog()) {
                    Log.e("日志被打印", "-------");
                    builder.addInterceptor(interceptor);
                }

                builder.addInterceptor(new RequestInterceptor());

                okHttpClient = builder.build();
            }



        }
        return okHttpClient;

    }

    /**
     * get服务
     */
    public <T> T getService(Class<T> service) {
        // Relies on mRetrofit having been built in the constructor; the returned proxy sends its
        // calls through the shared client.
        return mRetrofit.create(service);
    }

    /**
     * Takes a raw Observable and Observer, so element types are not checked; the listener gets its
     * callbacks on the main thread through handleThread.
     */
    public void commonRequest(Observable observable, Observer listener) {
        handleThread(observable).subscribe(listener);
    }


    private class RequestInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            //处理请求信息
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            // The stored login is read on each request, so a changed token applies to the next
            // call without rebuilding the client; with no login, the request goes on without an
            // authorization header.
            UserLoginBean userLoginInfo = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
            if (userLoginInfo == null) {
                Log.e("无包头", "------");
            } else {
                builder.addHeader("authorization", "bearer" + userLoginInfo.getUserToken());
            }
            return chain.proceed(builder.build());
        }

    }

    /**
     * Subscription and disposal run on the io scheduler, while emissions move to the main thread,
     * keeping network work off the UI thread.
     */
    private Observable handleThread(Observable observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
