package com.wb.baselib.http;

import java.io.File;

/**
 * Settings of one Retrofit client, built with HttpConfigBuilder. The cache size, cache folder and
 * timeout have no setter and stay 0 / null, which the managers read as "use the default".
 */
public class HttpConfig {
    private String mBaseUrl;
    private boolean mIsUseLog;
    private boolean useCustGson;
    private int mCacheSize;
    private File mCacheFolder;
    private int mConnectTimeout;

    public HttpConfig(HttpConfigBuilder builder) {
        this.mBaseUrl = builder.mBaseUrl;
        this.mIsUseLog = builder.mIsUseLog;
        this.useCustGson = builder.useCustGson;
    }

    public String getmBaseUrl() {
        return mBaseUrl;
    }

    public boolean ismIsUseLog() {
        return mIsUseLog;
    }

    /**
     * true: replies are read by MyGsonConverterFactory, which turns a non-200 status into an error
     */
    public boolean isUseCustGson() {
        return useCustGson;
    }

    public int getmCacheSize() {
        return mCacheSize;
    }

    public File getmCacheFolder() {
        return mCacheFolder;
    }

    public int getmConnectTimeout() {
        return mConnectTimeout;
    }

    public static class HttpConfigBuilder {
        private String mBaseUrl;
        private boolean mIsUseLog;
        private boolean useCustGson;

        public HttpConfigBuilder setmBaseUrl(String mBaseUrl) {
            this.mBaseUrl = mBaseUrl;
            return this;
        }

        public HttpConfigBuilder setmIsUseLog(boolean mIsUseLog) {
            this.mIsUseLog = mIsUseLog;
            return this;
        }

        public HttpConfigBuilder setUseCustGson(boolean useCustGson) {
            this.useCustGson = useCustGson;
            return this;
        }
    }
}
