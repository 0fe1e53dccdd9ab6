/*
 * Stand-in for the BaijiaYun SDK's request factory (com.baijiahulian.common.networkv2), over OkHttp.
 */
package com.baijiahulian.common.networkv2;

import java.io.File;
import java.util.Map;

import okhttp3.Request;

public class BJNetRequestManager {

    private final BJNetworkClient client;

    public BJNetRequestManager(BJNetworkClient client) {
        this.client = client;
    }

    /** A POST of body to url with the given headers. */
    public BJNetCall newPostCall(String url, BJRequestBody body, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url).post(body.requestBody);
        addHeaders(builder, headers);
        return new BJNetCall(client.okHttpClient, builder.build(), null);
    }

    /** A GET of url whose body executeAsync saves to file (a directory gets the url's md5 as file name). */
    public BJNetCall newDownloadCall(String url, File file, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url);
        addHeaders(builder, headers);
        return new BJNetCall(client.okHttpClient, builder.build(), file);
    }

    private void addHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
    }
}
