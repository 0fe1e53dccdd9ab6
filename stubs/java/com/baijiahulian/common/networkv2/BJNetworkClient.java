/*
 * Stand-in for the BaijiaYun SDK's HTTP client (com.baijiahulian.common.networkv2), over the
 * served OkHttp 3. It always checks certificates: the app only ever asks for that.
 */
package com.baijiahulian.common.networkv2;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class BJNetworkClient {

    final OkHttpClient okHttpClient;

    private BJNetworkClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public static class Builder {
        private boolean enableLog;

        public Builder setEnableLog(boolean enableLog) {
            this.enableLog = enableLog;
            return this;
        }

        /** Only false (check certificates) is supported by this stand-in, which is all the app asks. */
        public Builder setUnCheckCertificate(boolean unCheckCertificate) {
            return this;
        }

        public BJNetworkClient build() {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (enableLog) {
                builder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
            }
            return new BJNetworkClient(builder.build());
        }
    }
}
